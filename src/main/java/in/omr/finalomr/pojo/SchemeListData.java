/*
 * Groups one scheme title, given by SchemeTitleID and SchemeTitleName, with its ListSchemeDetail
 * entries. It is the element type of SchemDetailObject.jsResult, so together they form a two-level
 * list.
 */
package in.omr.finalomr.pojo;

import java.util.ArrayList;

public class SchemeListData {
    public int SchemeTitleID;
    public String SchemeTitleName;
    /**
     * ListSchemeDetail is null until it is set, which is a different state from an empty list.
     * Callers must check for null before looping over it.
     */
    public ArrayList<ListSchemeDetailData> ListSchemeDetail;

    public int getSchemeTitleID() {
        return SchemeTitleID;
    }

    public void setSchemeTitleID(int schemeTitleID) {
        SchemeTitleID = schemeTitleID;
    }

    public String getSchemeTitleName() {
        return SchemeTitleName;
    }

    public void setSchemeTitleName(String schemeTitleName) {
        SchemeTitleName = schemeTitleName;
    }

    public ArrayList<ListSchemeDetailData> getListSchemeDetail() {
        return ListSchemeDetail;
    }

    public void setListSchemeDetail(ArrayList<ListSchemeDetailData> listSchemeDetail) {
        ListSchemeDetail = listSchemeDetail;
    }
}
