package com.obderia.burningsky;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.google.analytics.tracking.android.EasyTracker;
import com.obderia.billing.util.IabHelper;
import com.obderia.billing.util.PurchaseFinishedListener;
import com.obderia.billing.util.QueryInventoryFinishedListener;
import com.obderia.sprites.Typefaces;

/**
 * Store screen: buys the in-app item through Google Play billing.
 */
public class StoreActivity extends Activity{

	/**
	 * Runs before onCreate, so the listeners get the activity before its views or the billing
	 * helper exist. The ad listener instance is not kept.
	 */
	public StoreActivity(){
		new NullAdListener(this);
	    // listener that's called when we finish querying the items and subscriptions we own
	    inventoryListener= new InventoryListener(this);
	}
	// Debug tag, for logging
    static final String TAG = "BurningSky";

	// The helper object
	IabHelper billing = null;

    // Callback for when a purchase is finished
    private PurchaseFinishedListener purchaseListener = new PurchaseListener(this);

	/**
	 * Made with the no-arg constructor, so it loads no preferences. The methods called through it
	 * are static and act on the process-wide fields.
	 */
	GameProgress progress;

    // Listener that's called when we finish querying the items and subscriptions we own
	QueryInventoryFinishedListener inventoryListener;
	
	void showError(final String alertTitle, final String alertMessage)
	{
		Log.e(TAG, "**** Burning Sky Error: " + alertMessage);
		showAlert(alertTitle, "Error: " + alertMessage);
    }
    /**
     * show a modal alert dialog with the specified alert text and title
     */
    void showAlert(final String alertTitle, final String alertText)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(alertTitle);
        builder.setMessage(alertText);
        builder.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + alertText);
        builder.create().show();
    }
    /**
     * Launches the purchase only when a network is available. Request code 22001 is the code that
     * billing.handleActivityResult receives later in onActivityResult.
     */
    public void btnBuyCoffeeClick(View v) {
        if(ArtilleryActivity.isNetworkAvailable(getApplicationContext()))
        {
        	try{
        		billing.launchPurchaseFlow(StoreActivity.this, "stdio80srbtsbrngsky001", 22001, purchaseListener, "");
        	}
        	catch(Exception e)
        	{
        	}
        }
        else
        {
        	showAlert(this.getString(R.string.network_required), this.getString(R.string.buy_bsky_helplessness));
        }
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Pass on the activity result to the helper for handling
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBackPressed() {
    	finish();
	}

	@Override
	public void onCreate(Bundle bundle)
	{
	    super.onCreate(bundle);
    	progress=new GameProgress();
        setContentView(R.layout.layout_store);

        final Button btnBuyCoffee=(Button)findViewById(R.id.btnBuyCoffee);

        TextView tv=(TextView)findViewById(R.id.labelPowerups);
        tv.setTypeface(Typefaces.coopBlackTypeface);

        tv=(TextView)findViewById(R.id.labelSuperArrow);
        tv.setTypeface(Typefaces.coopBlackTypeface);

        tv=(TextView)findViewById(R.id.labelRainPowerup);
        tv.setTypeface(Typefaces.coopBlackTypeface);

        tv=(TextView)findViewById(R.id.labelBossTrauma);
        tv.setTypeface(Typefaces.coopBlackTypeface);

        btnBuyCoffee.setTypeface(Typefaces.coopBlackTypeface);
        // This only informs the user; billing setup below still starts without a network.
        if(!ArtilleryActivity.isNetworkAvailable(this))
        {
        	showAlert(this.getString(R.string.network_unavailable), this.getString(R.string.buy_bsky_helplessness)+"!");
        }
        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d(TAG, "Creating IAB helper.");
        String base64EncodedPublicKey="YOUR_BASE64_ENCODED_PUBLIC_KEY";
        billing = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        billing.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        // Setup finishes asynchronously and reports to SetupFinishedListener.
        billing.startSetup(new SetupFinishedListener(this));
	}
    /** Called when the activity will start interacting with the user. */  
    @Override  
    public void onStart() {  
   	    super.onStart();
        // Paired with activityStop in onStop.
        EasyTracker.getInstance().activityStart(this);
    }  
    
	@Override
	public void onDestroy() {
	    super.onDestroy();
	
	    Log.d(TAG, "Destroying helper.");
	    // The helper is disposed once here, and the field is cleared afterwards.
	    if (billing != null) {
	        billing.dispose();
	    }
	    billing = null;
	}
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Build.VERSION.SDK is a string, hence the parse. Before Eclair the framework has no
		// onBackPressed, so the first back press is routed to it here; from Eclair on the
		// framework calls it.
		final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        if (sdkVersion < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
        	onBackPressed();
        }
		return super.onKeyDown(keyCode, event);
	}
	/** Called when the activity is finishing. */  
    @Override  
    protected void onStop() {  
      super.onStop();
      EasyTracker.getInstance().activityStop(this);
    }  


}
