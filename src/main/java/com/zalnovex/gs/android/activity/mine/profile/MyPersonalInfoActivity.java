/*
 * Shows and edits the member's name, gender and region. On create it fills the views from the
 * member cached in the app's userInfo map and keeps that member's profile as the working copy. A
 * new name from the name dialog or a city from the city picker is written into that copy, and a
 * ProfileSaveThread then sends it. The save outcome comes back as messages to the handler field.
 * progressDialog is shared with the listeners and the handler, which dismisses it when a result
 * arrives.
 */
package com.zalnovex.gs.android.activity.mine.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.city.CitySelectActivity;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.MemberProfile;

public class MyPersonalInfoActivity extends Activity implements View.OnClickListener {
    TextView nameView;
    TextView genderView;
    private TextView regionView;
    private TextView accountView;
    /**
     * Working copy that ProfileSaveThread sends. loadProfile replaces it with the cached member's
     * profile; otherwise it stays the empty one made in initViews.
     */
    MemberProfile profile;
    /**
     * Created with the activity, so it is tied to the main thread's looper and save results are
     * handled on the UI thread.
     */
    Handler handler = new PersonalInfoHandler(this);
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mine_personal_info);
        // initViews must run before loadProfile, which writes into these views and may replace
        // profile.
        this.initViews();
        this.initListeners();
        this.loadProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            // 44 is the request code that onClick uses when opening the city picker.
            case 44:
                if(resultCode==RESULT_OK){
                    // The result holds comma-separated parts; the second one is the city name
                    String city = data.getStringExtra("city");
                    // The value needs at least one comma: "a,b" splits into two parts, and "b" is
                    // both shown and saved as the region.
                    String[] parts = city.split(",");
                    this.regionView.setText(parts[1]);
                    this.profile.setRegion(parts[1]);
                    // The loading dialog is set before the thread starts, so the handler has a
                    // dialog to dismiss when the result arrives.
                    this.progressDialog = AppUtils.createLoadingDialog(this,R.string.saving);
                    this.progressDialog.show();
                    new ProfileSaveThread(this).start();
                }
                break;
        }
    }

    public void initListeners() {
        this.findView(R.id.myName).setOnClickListener(this);
        this.findView(R.id.gender).setOnClickListener(this);
        this.findView(R.id.region).setOnClickListener(this);
    }

    public void initViews() {
        regionView = this.findView(R.id.user_region);
        genderView = this.findView(R.id.user_gender);
        accountView = this.findView(R.id.user_account);
        nameView = this.findView(R.id.user_name);
        this.profile = new MemberProfile();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myName:
                this.showNameDialog();
                break;
            case R.id.gender:
                this.showGenderDialog();
                break;
            case R.id.region:
                Intent intent = new Intent(this, CitySelectActivity.class);
                startActivityForResult(intent, 44);
                break;
        }
    }

    /**
     * Casts to whatever view type the caller assigns the result to, so a wrong type fails with
     * ClassCastException at that assignment.
     */
    public <T extends View> T findView(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Takes a View so it has the signature of a view click handler; it only closes the screen.
     */
    public void finish(View view) {
        this.finish();
    }

    public void loadProfile() {
        // Without a cached member the views keep their layout text and profile stays the empty
        // object from initViews.
        if(GsApp.getInstance().userInfo.get("member") != null) {
            Member member = (Member)GsApp.getInstance().userInfo.get("member");
            String account = member.getLoginName();
            // Masking example: the 11 characters 13800001234 become 138****1234, keeping the first
            // 3 and last 4. Logins of any other length are shown unmasked.
            if(account!=null) {
                // Hide the middle digits of an 11-digit phone number login
                if(account.length()==11)
                    account = account.substring(0,3)+"****"+account.substring(7);
                this.accountView.setText(account);
            }

            MemberProfile profile = member.getProfile();
            if(profile!=null) {
                // From here the working copy is whatever getProfile returned. A null field leaves
                // its view unchanged and is sent as null on the next save.
                this.profile=profile;
                String gender = profile.getGender();
                if(gender!=null) {
                    this.genderView.setText(gender);
                }

                String region = profile.getRegion();
                if(region!=null)
                    this.regionView.setText(region);

                String name = profile.getName();
                if(name!=null)
                    this.nameView.setText(name);
            }
        }
    }

    public void showNameDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_list_edit);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView titleView = (TextView)window.findViewById(R.id.title);
        final EditText nameInput = (EditText)window.findViewById(R.id.edittext);
        // The input starts with the name currently shown, with the cursor placed at its end.
        nameInput.setText(this.nameView.getText().toString());
        titleView.setText(this.getResources().getString(R.string.change_my_name));
        nameInput.setSelection(nameInput.getText().length());

        Button renameButton = (Button)window.findViewById(R.id.save);
        // Save and cancel each get a listener that holds this dialog so they can dismiss it.
        renameButton.setOnClickListener(new NameEditClickListener(this,nameInput,dialog));

        Button cancelButton = (Button)window.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DialogCancelClickListener(this, dialog));

        dialog.show();
    }

    public void showGenderDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_dual_button);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView titleView = (TextView)window.findViewById(R.id.title);
        titleView.setText(this.getResources().getString(R.string.change_sex));

        // The dialog's save and cancel buttons are relabelled as the two gender choices, each with
        // its own listener.
        Button firstButton = (Button)window.findViewById(R.id.save);
        firstButton.setText(this.getResources().getString(R.string.male));
        firstButton.setOnClickListener(new MaleOptionListener(this, dialog));

        Button secondButton = (Button)window.findViewById(R.id.cancel);
        secondButton.setText(this.getResources().getString(R.string.female));
        secondButton.setOnClickListener(new FemaleOptionListener(this, dialog));

        dialog.show();
    }
}
