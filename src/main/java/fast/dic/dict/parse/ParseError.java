/*
 * Turns a Parse exception into a Persian message for the user. One specific format-error message
 * gets a generic try-again text, three known error codes get tailored hints, and anything else
 * falls back to the exception's own message.
 */
package fast.dic.dict.parse;

import com.parse.ParseException;

public class ParseError {
    public String Get (ParseException e) {
        if ("The data couldn’t be read because it isn’t in the correct format.".equals(e.getMessage()))
            return "متاسفانه در حال حاضر مشکل فنی وجود دارد، لحظاتی دیگر دوباره تلاش نمایید.";

        switch (e.getCode()) {
            case ParseException.CONNECTION_FAILED:
                return "اتصال اینترنت خود را بررسی نمایید.";
            case ParseException.OBJECT_NOT_FOUND:
                return "نام کاربری و کلمه عبور خود را صحیح وارد نمایید.";
            case ParseException.EMAIL_NOT_FOUND:
                return "ایمیل خود را صحیح وارد نمایید.";
        }
        return e.getMessage();

    }
}
