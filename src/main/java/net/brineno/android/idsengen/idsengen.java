/*
 * Shows a main screen of four tappable images and a music-volume slider. Tapping one of the first
 * three images starts idsengensub with a PLAYED_SOUND number from 1 to 3, which picks the image
 * and sound that screen plays, while the fourth opens helpurl with ACTION_VIEW. The slider is tied
 * to the music stream: its range is that stream's maximum volume, it is re-read in onResume, and
 * every move sets the volume at once. A single options-menu item finishes the activity.
 */
package net.brineno.android.idsengen;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

public class idsengen extends Activity {
    private Intent intent;
    private ImageView iv1, iv2, iv3, iv4;
    private AudioManager am;
    private SeekBar seekBar;

    /**
     * Id of the only added menu item, matched in onOptionsItemSelected to finish the activity.
     */
    private final int MENU_ID1 = Menu.FIRST;
    private static final int MY_INTENT_BROWSER = 0;
	private static final String helpurl="http://app-help.example/smt/";
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
		
        iv1 = (ImageView)findViewById(R.id.ImageView01);
        iv1.setImageResource(R.drawable.idshiharai);
        iv2 = (ImageView)findViewById(R.id.ImageView02);
        iv2.setImageResource(R.drawable.idshiharaijosei);
        iv3 = (ImageView)findViewById(R.id.ImageView03);
        iv3.setImageResource(R.drawable.edyjanakute);
        iv4 = (ImageView)findViewById(R.id.ImageView04);
        iv4.setImageResource(R.drawable.twentyfourimg);
        
        iv1.setOnClickListener(new ImageViewOnClick());
        iv2.setOnClickListener(new ImageViewOnClick());
        iv3.setOnClickListener(new ImageViewOnClick());
        iv4.setOnClickListener(new ImageViewOnClick());
        
        // One Intent is built once and reused for every tap; putExtra replaces the previous
        // PLAYED_SOUND value, so the image tapped last decides the sound, e.g. tapping iv2 sends
        // 2.
        intent = new Intent(getApplicationContext(),idsengensub.class);
        
        am = (AudioManager)getSystemService(AUDIO_SERVICE);
        
        seekBar = (SeekBar)findViewById(R.id.SeekBar01);
        // Range and progress use the stream's own volume steps, so progress maps straight to a
        // volume index: with a maximum of 15, a bar at 7 sets index 7.
        seekBar.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBar.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekBar.setOnSeekBarChangeListener (new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar s,int progress,boolean fromtouch){
				// fromtouch is ignored, so any progress change, by touch or by setProgress, sets
				// the stream volume; flag 0 shows no system volume UI.
				am.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
			}
			@Override
			public void onStartTrackingTouch(SeekBar s){
			}
			@Override
			public void onStopTrackingTouch(SeekBar s){
			}
        });
        
       
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	boolean ret = super.onCreateOptionsMenu(menu);
    	 menu.add(Menu.NONE, MENU_ID1, Menu.NONE,"終了");
    	 return(ret);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
    	boolean ret;
    	switch(item.getItemId()){
    	case MENU_ID1:
    		finish();
    		ret=true;
    		break;
    	default:
    		ret=super.onOptionsItemSelected(item);
    		break;
    	}
    	return ret;
    }
	@Override
	public void onResume(){
		super.onResume();
		// The volume may change while the activity is hidden, so the bar is resynchronised each
		// time it returns.
		seekBar.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	
	public class ImageViewOnClick implements View.OnClickListener{
		public void onClick(View v){
			if(v.equals(iv1)){
				intent.putExtra("PLAYED_SOUND", 1);
			    startActivity(intent);
			}else if(v.equals(iv2)){
				intent.putExtra("PLAYED_SOUND", 2);
				startActivity(intent);
			}else if(v.equals(iv3)){
				intent.putExtra("PLAYED_SOUND", 3);
				startActivity(intent);
			}else if(v.equals(iv4)){
				// This local Intent shadows the field, so the shared Intent keeps its PLAYED_SOUND
				// extra.
				Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(helpurl));
				startActivityForResult(intent,MY_INTENT_BROWSER);
			}
		}
	}
}
