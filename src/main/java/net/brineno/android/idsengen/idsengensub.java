/*
 * Plays one sound chosen by the PLAYED_SOUND extra, shows the matching image, then closes itself.
 * Values 1 to 4 each pick a drawable and a raw sound, and playback starts in onCreate. The screen
 * finishes when the sound completes, when the image is tapped, which stops it first, or from the
 * options menu. playedsound set to 0 marks the player as already released, so onDestroy stops and
 * releases it only otherwise.
 */
package net.brineno.android.idsengen;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

public class idsengensub extends Activity implements MediaPlayer.OnCompletionListener{
	private MediaPlayer mMp;
	private ImageView iv10;
	private int playedsound;
    private final int MENU_ID1 = Menu.FIRST;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub);
        iv10 = (ImageView)findViewById(R.id.ImageView10);
        iv10.setOnClickListener(new ImageViewOnClickSub());
        
        // Defaults to 0 when the extra is absent; a value of 3, for example, selects the
        // edyjanakute image and sound.
        playedsound = getIntent().getIntExtra("PLAYED_SOUND", 0);
        if(playedsound==1){
        	iv10.setImageResource(R.drawable.idshiharai);
        	mMp = MediaPlayer.create(this, R.raw.idsaiyou);
        }else if(playedsound==2){
        	iv10.setImageResource(R.drawable.idshiharaijosei);
        	mMp = MediaPlayer.create(this, R.raw.idsaiyoujosei);
        }else if(playedsound==3){
        	iv10.setImageResource(R.drawable.edyjanakute);
        	mMp = MediaPlayer.create(this, R.raw.edyjanakute);
        }else if(playedsound==4){
        	iv10.setImageResource(R.drawable.twentyfourimg);
        	mMp = MediaPlayer.create(this, R.raw.twentyfour);
        }
        
        // The listener is attached before start so the end of playback reaches onCompletion.
        mMp.setOnCompletionListener(this);
        mMp.start();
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
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	
	@Override
	public void onDestroy(){
		// Closed while still playing (back, for one): stop and release the player. Tap and
		// completion have already released it and set playedsound to 0.
		if(playedsound!=0){
			mMp.stop();
			mMp.release();
		}
		super.onDestroy();
	}
	
	public class ImageViewOnClickSub implements View.OnClickListener{
		public void onClick(View v){
			mMp.stop();
			// Zeroed before finish so onDestroy does not stop or release the player a second time.
			playedsound=0;
			mMp.release();
			finish();
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer m){
		playedsound=0;
		mMp.release();
		finish();
	}

}
