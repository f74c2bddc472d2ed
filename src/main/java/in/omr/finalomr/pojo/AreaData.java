/*
 * Links an area, given by its integer AreaID and its name, to a city through CityMasterID. Both
 * values are public fields with plain accessors, and both IDs stay 0 until they are set.
 */
package in.omr.finalomr.pojo;

public class AreaData {

    public int AreaID;
    public int CityMasterID;
    public String AreaName;

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int AreaID) {
        this.AreaID = AreaID;
    }

    public int getCityMasterID() {
        return CityMasterID;
    }

    public void setCityMasterID(int CityMasterID) {
        this.CityMasterID = CityMasterID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

}
