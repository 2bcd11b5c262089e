/*
 * Fills a profile name field from a loaded user object. While the fragment still has a view, it
 * also binds that user's contact fields to the same root view; the second argument is only
 * null-checked.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.parse.ParseObject;

import fast.dic.dict.fragments.UpdateProfileFragment;
import fast.dic.dict.services.parse.FDParseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileNameBinder implements Function2 {

    public final EditText nameField;
    public final UpdateProfileFragment fragment;
    public final View rootView;

    public ProfileNameBinder(EditText nameField, UpdateProfileFragment fragment, View rootView) {
        this.nameField = nameField;
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ParseObject parseObject = (ParseObject) first;
        ParseResult parseResult = (ParseResult) second;
        // These calls only force a NullPointerException on a null argument before any view is
        // touched.
        parseObject.getClass();
        parseResult.getClass();
        FDParseUser user = parseObject instanceof FDParseUser ? (FDParseUser) parseObject : null;
        String name = user != null ? user.getName() : null;
        // Objects other than FDParseUser, or users without a name, clear the field.
        if (name == null) {
            name = "";
        }
        nameField.setText(name);
        if (fragment.getView() != null && user != null) {
            fragment.bindContactFields(rootView, user);
        }
        return Unit.INSTANCE;
    }
}
