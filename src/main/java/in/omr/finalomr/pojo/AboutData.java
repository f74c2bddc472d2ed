/*
 * Holds one record made of an integer CMSID and twelve strings: Title, Details, two date strings,
 * meta keywords and description, TitleForPage, H1Tag, three H2 values and Ptag. Every field is
 * public, and each getter or setter only reads or assigns its field, so direct field access and
 * the accessors can be used interchangeably. Nothing here validates, trims or copies a value; the
 * strings start null and CMSID starts at 0 until they are set.
 */
package in.omr.finalomr.pojo;

public class AboutData {

    public int CMSID;
    public String Title;
    public String Details;
    /**
     * Both dates are plain strings and nothing parses them here, so their format is whatever the
     * data source used.
     */
    public String CreatDate;
    public String ModifiedDate;
    public String Metakeywords;
    public String Metadescription;
    public String TitleForPage;
    public String H1Tag;
    /**
     * The three H2 values are separate slots, not a list, so a fourth one would need its own field
     * and accessor pair.
     */
    public String H2Tag;
    public String H2Tag2;
    public String H2Tag3;
    public String Ptag;

    public int getCMSID() {
        return CMSID;
    }

    public void setCMSID(int CMSID) {
        this.CMSID = CMSID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String Details) {
        this.Details = Details;
    }

    public String getCreatDate() {
        return CreatDate;
    }

    public void setCreatDate(String CreatDate) {
        this.CreatDate = CreatDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getMetakeywords() {
        return Metakeywords;
    }

    public void setMetakeywords(String Metakeywords) {
        this.Metakeywords = Metakeywords;
    }

    public String getMetadescription() {
        return Metadescription;
    }

    public void setMetadescription(String Metadescription) {
        this.Metadescription = Metadescription;
    }

    public String getTitleForPage() {
        return TitleForPage;
    }

    public void setTitleForPage(String TitleForPage) {
        this.TitleForPage = TitleForPage;
    }

    public String getH1Tag() {
        return H1Tag;
    }

    public void setH1Tag(String H1Tag) {
        this.H1Tag = H1Tag;
    }

    public String getH2Tag() {
        return H2Tag;
    }

    public void setH2Tag(String H2Tag) {
        this.H2Tag = H2Tag;
    }

    public String getH2Tag2() {
        return H2Tag2;
    }

    public void setH2Tag2(String H2Tag2) {
        this.H2Tag2 = H2Tag2;
    }

    public String getH2Tag3() {
        return H2Tag3;
    }

    public void setH2Tag3(String H2Tag3) {
        this.H2Tag3 = H2Tag3;
    }

    public String getPtag() {
        return Ptag;
    }

    public void setPtag(String Ptag) {
        this.Ptag = Ptag;
    }
}
