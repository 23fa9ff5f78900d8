/*
 * Holds one schedule entry: a week value, an ID, a time string and two flags for whether the
 * morning and the afternoon are worked.
 */
package cn.dranora.dbmedical.Bean;

public class DoctorScheduling {

    private int Week;
    private String DoctorSchedulingID;
    private String SchedulingTime;
    /**
     * The two flags are public and also have is/set accessors, so a direct write and a setter call
     * change the same field; both start as false.
     */
    public boolean MorningWork;
    public boolean AfternoonWork;

    public int getWeek() {
        return Week;
    }

    public void setWeek(int week) {
        Week = week;
    }

    public String getDoctorSchedulingID() {
        return DoctorSchedulingID;
    }

    public void setDoctorSchedulingID(String DoctorSchedulingID) {
        this.DoctorSchedulingID = DoctorSchedulingID;
    }

    public String getSchedulingTime() {
        return SchedulingTime;
    }

    public void setSchedulingTime(String SchedulingTime) {
        this.SchedulingTime = SchedulingTime;
    }

    public boolean isMorningWork() {
        return MorningWork;
    }

    public void setMorningWork(boolean MorningWork) {
        this.MorningWork = MorningWork;
    }

    public boolean isAfternoonWork() {
        return AfternoonWork;
    }

    public void setAfternoonWork(boolean AfternoonWork) {
        this.AfternoonWork = AfternoonWork;
    }
}
