/*
 * Holds one notice: its id, text and date, all strings, with plain getters and setters; it is the
 * element type of the data list in both NoticeObject and NoticeListAllObject.
 */
package in.omr.finalomr.pojo;

public class NoticeData {
    public String NoticeID;
    public String Notice;
    public String NoticeDate;

    public String getNoticeID() {
        return NoticeID;
    }

    public void setNoticeID(String noticeID) {
        NoticeID = noticeID;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public String getNoticeDate() {
        return NoticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        NoticeDate = noticeDate;
    }
}
