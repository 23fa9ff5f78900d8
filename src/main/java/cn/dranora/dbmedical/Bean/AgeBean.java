/*
 * Holds a single age value, kept as a String rather than a number.
 */
package cn.dranora.dbmedical.Bean;

public class AgeBean {


    /**
     * age : 21
     */

    String age;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
