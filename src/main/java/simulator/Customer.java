/*
 * Holds one shopper's arrival tick and remaining units of service. generateCustomer decides per
 * tick whether anyone arrives, and Cashier calls serve once per tick until the remainder reaches
 * zero.
 */
package simulator;

//--------------------------------------------------------------------------
// The model representing the customer objects in the simulation. 
//--------------------------------------------------------------------------

public class Customer 
{
    private int arrivalTime;
    private int amountOfServiceNeeded;

    public static Customer generateCustomer(double probabilityOfNewArrival,
                                            int currentTime,
                                            int averageAmountOfServiceNeeded)
    {
        // Math.random() lies in [0, 1), so probability 1 always yields a customer and 0.25 yields
        // one on about a quarter of the ticks. Each customer needs exactly the given amount, not a
        // random one.
        if (Math.random() <= probabilityOfNewArrival)
            return new Customer(currentTime, averageAmountOfServiceNeeded);
        return null;
    }

    public Customer(int arrivalTime, int amountOfServiceNeeded)
    {
        this.arrivalTime = arrivalTime;
        this.amountOfServiceNeeded = amountOfServiceNeeded;
    }

    public int arrivalTime()
    {
        return arrivalTime;
    }

    public int amountOfServiceNeeded()
    {
        return amountOfServiceNeeded;
    }

    public void serve()
    {
        amountOfServiceNeeded--;
    }

}
