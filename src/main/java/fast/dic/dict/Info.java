/*
 * Shows an about screen: loads the info layout, gives its seven text views one font loaded from
 * the app's assets, turns web addresses in two of them and an email address in a third into links,
 * and writes the installed version name into the last. An exception at any step ends the setup
 * there, silently, and leaves the later views untouched.
 */
package fast.dic.dict;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class Info extends Activity
{	
	public TextView TextView01, TextView02, TextView03, TextView04, TextView05, TextView06, TextView07;
    
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups below find nothing.
        setContentView(R.layout.info);
        
		try
        {
			Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Futura.ttc");
			
			TextView01 = (TextView)findViewById(R.id.TextView01);
	        TextView01.setTypeface(tf);
	        
	        TextView02 = (TextView)findViewById(R.id.TextView02);
	        TextView02.setTypeface(tf);
	        
	        TextView03 = (TextView)findViewById(R.id.TextView03);
	        TextView03.setTypeface(tf);
	        
	        TextView04 = (TextView)findViewById(R.id.TextView04);
	        TextView04.setTypeface(tf);
	        Linkify.addLinks(TextView04, Linkify.WEB_URLS);
	        
	        TextView05 = (TextView)findViewById(R.id.TextView05);
	        TextView05.setTypeface(tf);
	        Linkify.addLinks(TextView05, Linkify.WEB_URLS);
	        
	        TextView06 = (TextView)findViewById(R.id.TextView06);
	        TextView06.setTypeface(tf);
	        Linkify.addLinks(TextView06, Linkify.EMAIL_ADDRESSES);
	        
	        TextView07 = (TextView)findViewById(R.id.TextView07);
	        TextView07.setTypeface(tf);
			// A versionName of "1.2" makes the text read "Version 1.2".
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			TextView07.setText("Version " + versionName);
        }
		catch(Exception e){}
    }
}
