/*
 * Holds one schedule entry: a doctor id, a scheduling time string, morning and afternoon work
 * flags, and a week number.
 */
package cn.dranora.dbmedical.Bean;

public class DayWorkInfo {

    public int DoctorID;
    public String SchedulingTime;
    public boolean MorningWork;
    public boolean AfternoonWork;
    public int Week;

    /**
     * Renders every field on one line for logging; a null SchedulingTime appears as 'null' inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "DayWorkInfo{" +
                "DoctorID=" + DoctorID +
                ", SchedulingTime='" + SchedulingTime + '\'' +
                ", MorningWork=" + MorningWork +
                ", AfternoonWork=" + AfternoonWork +
                ", Week=" + Week +
                '}';
    }
}
