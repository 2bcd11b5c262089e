package fast.dic.dict.parse;

import com.parse.ParseClassName;
import com.parse.ParseUser;

import java.util.Date;

/**
 * The Parse user with the app's own fields.
 */
@ParseClassName("_User")
public class FDParseUser extends ParseUser {

    public String getGuid() {
        return getString("guid");
    }

    public String getName() {
        return getString("name");
    }

    public void setName(String name) {
        put("name", name);
    }

    public String getPhone() {
        return getString("phone");
    }

    /** The e-mail, or the phone number of a user who logs in by phone alone. */
    public String getContact() {
        String email = getEmail();
        return email == null || email.isEmpty() ? getPhone() : email;
    }

    public boolean getEmailVerified() {
        return getBoolean("emailVerified");
    }

    public boolean getIsDisabled() {
        return getBoolean("isDisabled");
    }

    public Date getHasPlan2ExpireDate() {
        return getDate("hasPlan2ExpireDate");
    }
}
