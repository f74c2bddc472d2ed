/*
 * Holds one parameter entry with a title, key, image path and active marker, all strings, filled
 * together through the only constructor.
 */
package in.omr.finalomr.pojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it.
 */
public class LoginAppParameterData implements Serializable {
    public String Title;
    public String Key;
    public String ImagePath;
    /**
     * A String rather than a boolean, so the class accepts any text and never interprets it.
     */
    public String IsActive;

    public LoginAppParameterData(String title, String key, String imagePath, String isActive) {
        Title = title;
        Key = key;
        ImagePath = imagePath;
        IsActive = isActive;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
