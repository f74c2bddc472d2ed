/*
 * Holds one discount line: an integer Amount that stays 0 when it is absent, a sub-service name
 * and a Type string, all exposed as public fields with plain accessors.
 */
package in.omr.finalomr.pojo;

public class DiscountData {

    public int Amount;
    public String SubServiceName;
    public String Type;

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public String getSubServiceName() {
        return SubServiceName;
    }

    public void setSubServiceName(String SubServiceName) {
        this.SubServiceName = SubServiceName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

}
