/*
 * One named glossary chapter. A TreeMap maps each term to its definition, so getTerms lists the
 * terms in sorted order.
 */
package glossary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class Chapter implements Serializable {
    private String name;
    private SortedMap<String, String> terms = new TreeMap<String, String>();

    public Chapter(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public String getDefinition(String term){
        return terms.get(term);
    }

    public void addTerm(String term){
        // A new term gets an empty definition rather than null, so getDefinition returns null only
        // for a term that is not present; GlossaryModel relies on this.
        terms.put(term, "");
    }

    public void removeTerm(String term){
        terms.remove(term);
    }

    public void modifyDefinition(String term, String definition){
        // put also adds the term if it is not there yet.
        terms.put(term, definition);
    }

    public List<String> getTerms(){
        return new ArrayList<String>(terms.keySet());
    }
}
