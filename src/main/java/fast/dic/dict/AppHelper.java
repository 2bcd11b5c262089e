package fast.dic.dict;

/** The old screen's helper; the screen only creates it. */
public class AppHelper {
}
