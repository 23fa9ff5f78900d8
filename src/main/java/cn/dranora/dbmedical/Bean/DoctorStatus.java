/*
 * Pair of status Strings with a toString that prints both, e.g. DoctorStatus{DoctorStatus='x',
 * DoctorStatusInt='null'} when only the first is set.
 */
package cn.dranora.dbmedical.Bean;

public class DoctorStatus {

    private String DoctorStatus;
    /**
     * Despite its name, DoctorStatusInt holds a String; nothing here parses it.
     */
    private String DoctorStatusInt;

    public String getDoctorStatus() {
        return DoctorStatus;
    }

    public void setDoctorStatus(String DoctorStatus) {
        this.DoctorStatus = DoctorStatus;
    }

    public String getDoctorStatusInt() {
        return DoctorStatusInt;
    }

    public void setDoctorStatusInt(String DoctorStatusInt) {
        this.DoctorStatusInt = DoctorStatusInt;
    }

    @Override
    public String toString() {
        return "DoctorStatus{" +
                "DoctorStatus='" + DoctorStatus + '\'' +
                ", DoctorStatusInt='" + DoctorStatusInt + '\'' +
                '}';
    }
}
