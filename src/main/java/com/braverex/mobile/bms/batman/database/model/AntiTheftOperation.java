/*
 * Holds one anti-theft operation as plain mutable fields that AntiTheftSQLiteImpl maps one-to-one
 * onto table columns. Identity is the id alone: equals ignores every other field, matching how the
 * DAO's hasOperation looks records up. countdown ticks the remaining count and sets status 4 once
 * it drops below zero. toString renders a JSON-like line that the DAO embeds in its insert failure
 * message.
 */
package com.braverex.mobile.bms.batman.database.model;

public class AntiTheftOperation {

    /** ID */
    private long id;
    /** Operation type */
    private int type;
    /** Communication channel */
    private int channel;
    /** Count down remaining */
    private int countdown;
    /** Operation status */
    private int status;
    /** Report */
    private String report;
    /** Operation arrival date */
    private long arrivalDate;
    /** Operation performed date */
    private long performedDate;
    /** Report date */
    private long reportedDate;
    /** Operations message source  */
    private String source;

    public long getId()           {return id;}
    public int getType()          {return type;}
    public int getChannel()       {return channel;}
    public int getStatus()        {return status;}
    public int getCountdown()     {return countdown;}
    public String getReport()     {return report;}
    public long getArrivalDate()  {return arrivalDate;}
    public long getPerformedDate(){return performedDate;}
    public long getReportedDate() {return reportedDate;}

    public void setId(long id)                  {this.id = id;}
    public void setType(int type)               {this.type = type;}
    public void setChannel(int channel)         {this.channel = channel;}
    public void setStatus(int status)           {this.status = status;}
    public void setCountdown(int countdown)     {this.countdown = countdown;}
    public void setReport(String report)        {this.report = report;}
    public void setArrivalDate(long arrivalDate){this.arrivalDate = arrivalDate;}
    public void setPerformedDate(long date)     {this.performedDate = date;}
    public void setReportedDate(long date)      {this.reportedDate = date;}

    /**
     * Example: countdown 1 becomes 0 with the status unchanged; the next call makes it -1 and sets
     * status 4. Later calls keep decrementing and set 4 again.
     */
    public void countdown() {
        countdown -= 1;
        if (countdown < 0) {
            setStatus(4);
        }
    }

    @Override
    public String toString() {
        // Only report is null-guarded; a null source prints as the text null.
        String msg = getReport();
        if (msg == null) {
            msg = "";
        }

        StringBuilder resultBuilder = new StringBuilder();
        // Numeric fields are written unquoted, while the two string fields, Result and Source, are
        // wrapped in double quotes.
        resultBuilder.append("{")
                .append("\"ID\": ").append(String.valueOf(getId())).append(", ")
                .append("\"Type\": ").append(String.valueOf(getType())).append(", ")
                .append("\"Channel\": ").append(String.valueOf(getChannel())).append(", ")
                .append("\"Countdown\": ").append(String.valueOf(getCountdown())).append(", ")
                .append("\"Status\": ").append(String.valueOf(getStatus())).append(", ")
                .append("\"Result\": \"").append(msg).append("\", ")
                .append("\"ArrivalDate\": ").append(String.valueOf(getArrivalDate())).append(", ")
                .append("\"PerformedDate\": ").append(String.valueOf(getPerformedDate()))
                    .append(", ")
                .append("\"ReportedDate\": ").append(String.valueOf(getReportedDate())).append(", ")
                .append("\"Source\": \"").append(getSource()).append("\" ")
                .append("}");

        return resultBuilder.toString();
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj instanceof AntiTheftOperation) {
            AntiTheftOperation temp = (AntiTheftOperation) obj;
            if (this.id == temp.id) {
                result = true;
            }
        }
        return result;
    }
}
