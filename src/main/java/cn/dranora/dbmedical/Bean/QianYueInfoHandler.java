/*
 * Holds a QianYueInfo reference in one handler, built when getInstance first loads Holder; getInfo
 * returns null until setInfo runs.
 */
package cn.dranora.dbmedical.Bean;

public class QianYueInfoHandler {

    static class Holder {
        static QianYueInfoHandler handler = new QianYueInfoHandler();
    }

    QianYueInfo info;

    public QianYueInfo getInfo() {
        return info;
    }

    public void setInfo(QianYueInfo info) {
        this.info = info;
    }

    public static QianYueInfoHandler getInstance() {
        return Holder.handler;
    }

}
