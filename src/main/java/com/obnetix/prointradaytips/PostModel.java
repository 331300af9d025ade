/*
 * A mutable bean holding one tip's six text fields, each with a getter and setter and no checks,
 * so any field may be null.
 */
package com.obnetix.prointradaytips;

/**
 * One intraday tip as stored in the "intraday" collection. Prices and the date are kept as text.
 */
public class PostModel {
    /**
     * Package-private, so classes in this package can also read the fields directly.
     */
    String name, entry, target, stop, date, action;

    /**
     * The no-argument constructor lets a mapper create the object first and then fill it through
     * the setters.
     */
    public PostModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
