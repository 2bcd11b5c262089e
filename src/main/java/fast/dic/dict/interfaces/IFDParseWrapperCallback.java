package fast.dic.dict.interfaces;

import com.parse.ParseException;
import com.parse.ParseObject;

import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.FDPurchased;

/**
 * The answers of FDParseWrapper.fetchParseUser.
 */
public interface IFDParseWrapperCallback {

    void onSuccess(ParseObject result, FDPurchased fdPurchased);

    void onFailure(ParseException e, FDPurchased fdPurchased);

    void beforeGetUserSession(FDParseUser fdParseUser, FDPurchased fdPurchased);
}
