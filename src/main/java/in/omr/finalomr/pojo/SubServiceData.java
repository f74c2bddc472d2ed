/*
 * Describes one sub-service by its id, its name and two image strings, using public fields with
 * get/set pairs. Nothing is derived or checked.
 */
package in.omr.finalomr.pojo;

public class SubServiceData {
    public int SubServiceID;
    public String SubServiceName;
    /**
     * Image and ImagePath are separate Strings. Setting one leaves the other unchanged, and
     * nothing here combines them.
     */
    public String Image;
    public String ImagePath;
    /**
     * all is the only field here whose name starts in lower case. Its accessors are getAll and
     * setAll, and it reads null until set.
     */
    public String all;


    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public int getSubServiceID() {
        return SubServiceID;
    }

    public void setSubServiceID(int subServiceID) {
        SubServiceID = subServiceID;
    }

    public String getSubServiceName() {
        return SubServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        SubServiceName = subServiceName;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

}
