/*
 * Holds one sub-service entry with id, name, image and image path, all strings, set through the
 * only constructor and replaceable through the setters.
 */
package in.omr.finalomr.pojo;

import java.io.Serializable;

public class RechargeParamaeterData implements Serializable {
    /**
     * SubServiceID is a String here, while other classes hold the same-named field as an int, so
     * moving it across needs Integer.parseInt or String.valueOf.
     */
    public String SubServiceID;
    public String SubServiceName;
    public String Image;
    public String ImagePath;

    public String getSubServiceID() {
        return SubServiceID;
    }

    public void setSubServiceID(String subServiceID) {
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

    public RechargeParamaeterData(String subServiceID, String subServiceName, String image, String imagePath) {
        SubServiceID = subServiceID;
        SubServiceName = subServiceName;
        Image = image;
        ImagePath = imagePath;
    }
}
