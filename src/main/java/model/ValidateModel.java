package model;

/** The app API's answer to a purchase validation: whether it succeeded, and a message for the user. */
public class ValidateModel {

    private boolean succesful;
    private String result;

    public boolean getSuccesful() {
        return succesful;
    }

    public String getResult() {
        return result;
    }
}
