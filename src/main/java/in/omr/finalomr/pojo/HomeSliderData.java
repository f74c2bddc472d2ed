/*
 * Describes one slider entry: an id, title, link, image reference, an active flag, start and end
 * dates held as plain strings, and a display priority. The accessors read and write the public
 * fields directly, with no validation and no date parsing.
 */
package in.omr.finalomr.pojo;

public class HomeSliderData {
    public int HomeSliderId;
    public String Title;
    public String Link;
    public String HomeSliderImage;
    /**
     * The accessors are isActive and setActive, so bean-style tools see a property named active
     * while field-based serializers use the name IsActive.
     */
    public boolean IsActive;
    public String StartDate;
    public String EndDate;
    /**
     * An int that stays 0 until it is set.
     */
    public int DisplayPriority;

    public int getHomeSliderId() {
        return HomeSliderId;
    }

    public void setHomeSliderId(int homeSliderId) {
        HomeSliderId = homeSliderId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getHomeSliderImage() {
        return HomeSliderImage;
    }

    public void setHomeSliderImage(String homeSliderImage) {
        HomeSliderImage = homeSliderImage;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getDisplayPriority() {
        return DisplayPriority;
    }

    public void setDisplayPriority(int displayPriority) {
        DisplayPriority = displayPriority;
    }
}
