/*
 * Holds the glossary's chapters keyed and sorted by name, and passes term operations to the named
 * Chapter. addChapter and addTerm return null on success and a message for a duplicate. The
 * methods that look up a chapter, apart from deleteChapter, expect it to exist: for a missing name
 * chapters.get returns null, and the call on it throws NullPointerException.
 */
package glossary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class GlossaryModel implements Serializable {
    private SortedMap<String,Chapter> chapters = new TreeMap<String, Chapter>();

    public String addChapter(String name){
        if(chapters.get(name) == null){
            Chapter chapter = new Chapter(name);
            chapters.put(name, chapter);
            return null;
        }else
            return name + " already in glossary";
    }

    public String addTerm(String chapterName, String term){
        Chapter chapter = chapters.get(chapterName);

        // Duplicates are checked within this chapter only, so the same term may appear in several
        // chapters.
        if(chapter.getDefinition(term) ==  null){
            chapter.addTerm(term);
            return null;
        }else
            return term + " already in " + chapterName;
    }

    public String getDefinition(String chapterName, String term){
        return chapters.get(chapterName).getDefinition(term);
    }

    public void modifyDefinition(String chapterName, String term, String definition){
        Chapter chapter = chapters.get(chapterName);
        chapter.modifyDefinition(term, definition);
    }

    public void deleteChapter(String chapterName){
        chapters.remove(chapterName);
    }

    public void deleteTerm(String chapterName, String term){
        Chapter chapter = chapters.get(chapterName);
        chapter.removeTerm(term);
    }

    public String findTerm(String term){
        // Searches chapters in name order and returns the first one that contains the term, or
        // null when none does.
        for(Chapter chapter : chapters.values()){
            if(chapter.getDefinition(term) != null)
                return chapter.getName();
        }
        return null;
    }

    public List<String> getChapters(){
        return new ArrayList<String>(chapters.keySet());
    }

    public List<String> getTerms(String name){
        return chapters.get(name).getTerms();
    }
}
