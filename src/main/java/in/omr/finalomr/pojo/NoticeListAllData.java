/*
 * Holds the same three notice strings as NoticeData, as public fields only.
 */
package in.omr.finalomr.pojo;

public class NoticeListAllData {
    public String NoticeID;
    public String Notice;
    public String NoticeDate;
}
