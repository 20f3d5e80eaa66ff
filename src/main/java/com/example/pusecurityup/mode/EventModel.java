/*
 * Carries one event payload: a message, an index with a refresh flag, or a type. Each is set by
 * its own constructor, while the other fields keep their defaults.
 */
package com.example.pusecurityup.mode;

public class EventModel {

    private String msg;

    private static int DELETE_TYPE_ONE = 1;
    private static int DELECT_TYPE_TWO = 2;
    private static int DELECT_TYPE_THREE = 3;
    /**
     * -1 for type and index means the constructor that sets them was not used; isFresh stays false
     * and msg stays null in the same way.
     */
    private int type = -1;
    private int index = -1;
    private boolean isFresh = false;

    public EventModel(String message){
        this.msg=message;
    }

    public EventModel(int index,boolean isFresh){
        this.index = index;
        this.isFresh = isFresh;
    }

    public EventModel(int type){
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFresh() {
        return isFresh;
    }

    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
