/*
 * Holds one consultation order record: type, creation time, doctor id and name, order id, payable
 * amount and status. Each field sits behind a getter and setter that do no checks.
 */
package cn.dranora.dbmedical.Bean;

public class AskHistory   {

    /**
     * ConsultationType and Status are plain ints whose values this code never interprets; an
     * instance that was never set reports 0 for both.
     */
    private int ConsultationType;
    /**
     * CreateTime is kept as text, so no date parsing or format check happens here.
     */
    private String CreateTime;
    private int DoctorID;
    private String DoctorName;
    private int OrderID;
    /**
     * The amount is a double, so adding up many amounts can pick up binary rounding error;
     * formatting for display is left to callers.
     */
    private double PayableAmount;
    private int Status;

    public int getConsultationType() {
        return ConsultationType;
    }

    public void setConsultationType(int ConsultationType) {
        this.ConsultationType = ConsultationType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int DoctorID) {
        this.DoctorID = DoctorID;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String DoctorName) {
        this.DoctorName = DoctorName;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int OrderID) {
        this.OrderID = OrderID;
    }

    public double getPayableAmount() {
        return PayableAmount;
    }

    public void setPayableAmount(double PayableAmount) {
        this.PayableAmount = PayableAmount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
