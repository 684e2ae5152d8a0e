/*
 * Drives the contact, emergency-contact, feedback, settings and app-update screens under
 * Robolectric as a signed-in user, and checks what reaches the test server, the local contact
 * store and the attached watch. Small static helpers tap views and then drain the main looper,
 * read and type text, and build the next started activity from the intent the previous screen
 * recorded, so each test moves from screen to screen the way a user would. The server helpers call
 * the same API directly and block for the first reply, which gives a check that does not depend on
 * the UI. The user, uid, server and ADDRESS used here are inherited from JobTestBase.
 */
package com.zallelin.jclife.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.AboutUsActivity;
import com.zallelin.jclife.activity.AddContactActivity;
import com.zallelin.jclife.activity.FeedBackActivity;
import com.zallelin.jclife.activity.GetSupportActivity;
import com.zallelin.jclife.activity.HelpActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.fragment.SettingFragment;
import androidx.fragment.app.Fragment;
import org.robolectric.android.controller.ActivityController;
import com.zallelin.jclife.activity.UserInfoActivity;
import com.zallelin.jclife.activity.contact.ContactAdd_or_upActivity;
import com.zallelin.jclife.activity.contact.ContactPersonActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.ContactDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.contact.ContactData;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.FeedBackFinishDialog;
import com.zallelin.jclife.view.FileUpdateDialog;
import com.google.gson.JsonObject;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;


import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest extends JobTestBase {


    /**
     * Returns only the most recent toast, so each check must come straight after the action that
     * raised it; earlier toasts cannot be seen through it.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(View v) {
        // The click handler runs synchronously; idle() then runs whatever it posted to the main
        // looper before the test reads the result.
        v.performClick();
        idle();
    }

    // Screens that drop taps within 600 ms of the last one (Utils.isFastClick).
    static void slowClick(Activity a, int id) throws InterruptedException {
        // A real sleep is used instead of advancing the looper clock, so the tap lands past the
        // guard's window with a 50 ms margin.
        Thread.sleep(650);
        click(a.findViewById(id));
    }

    /**
     * Sets text directly, with no focus or key events, so text watchers still fire; the view must
     * be a TextView or subclass or the cast fails.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(View v, int id) {
        // Searches under the given view rather than the whole activity, so it can read one row of
        // a list; a missing id ends in NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static <T extends Activity> T next(Class<T> expected) {
        // Consumes the intent, so each call moves one step through the queue of started
        // activities, and a screen started but never checked stays queued for the next call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the screen from the same intent so its extras reach it, and runs it through
        // create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    void loggedIn() {
        UserInfo user = signedIn();
        // The phone field holds an email-like string; the feedback form later shows this value in
        // its prefilled email field.
        user.setPhone("ann@example.org");
        UserInfoDaoManager.insertUser(user);
    }

    List<String> serverContacts() {
        // Flattens each server contact to "name phone" in server order; the tests compare whole
        // lists, so order matters, e.g. after an edit the edited contact moves to the end.
        return NetWorkUtil.getInstance().getZallelinApi().queryAllContactPerson(Collections.singletonMap("userId", uid)).blockingFirst()
                .getData().stream().map(c -> c.getName() + " " + c.getPhone()).collect(Collectors.toList());
    }

    List<SosContact.DataBean> serverSos() {
        // Tests take element 0 as the single emergency entry, so an empty reply ends in
        // IndexOutOfBoundsException there.
        return NetWorkUtil.getInstance().getZallelinApi().getAllContact(uid).blockingFirst().getData();
    }

    long deleteCommands(Watch watch) {
        byte[] delete = SingleDealData.DeleteContact();
        // Compares packets by content, so every packet equal to the delete command counts,
        // whatever caused it to be sent.
        return watch.received.stream().filter(b -> Arrays.equals(delete, b)).count();
    }

    static View row(Activity list, String title) {
        RecyclerView rows = list.findViewById(R.id.contact_RecyclerView);
        // An exact 1080x4000 px measure and layout makes the RecyclerView create child views; only
        // attached children are scanned, so a row below that height is not found and the method
        // throws AssertionError.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(text(rows.getChildAt(i), R.id.title))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    // The profile's contact list has no layout manager (activity_user_info sets none): its three
    // slots are bound through its adapter.
    @SuppressWarnings("unchecked")
    static View slot(Activity profile, int position) {
        RecyclerView rows = profile.findViewById(R.id.RecyclerView_contact);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        // The holder is created in a throwaway FrameLayout parent and bound on each call, so the
        // view always reflects the adapter's current data and carries the click listener set
        // during binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(profile), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    // Requests on io threads and answers on the main looper, as on the phone: the list's contact
    // and SOS queries then interleave the way the screen expects.
    static void settle() throws InterruptedException {
        // Forty rounds of a 10 ms real sleep followed by a looper drain give io-thread replies
        // about 400 ms to post back; a slower reply would be missed by the following checks.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    void save(ContactAdd_or_upActivity edit, String name, String phone, boolean sos) throws InterruptedException {
        type(edit, R.id.et_Contact_name, name);
        type(edit, R.id.et_Contact_phone, phone);
        ((CheckBox) edit.findViewById(R.id.Emergency_contact_select)).setChecked(sos);
        // setChecked above runs the box's change listener before save is tapped; after the network
        // round trips a refused save leaves the screen open and fails the finishing check.
        click(edit.findViewById(R.id.save_rt));
        settle();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void contactsAddedEditedAndDeletedReachTheServerTheStoreAndTheWatch() throws Exception {
        // With the scheduler hooks reset, work runs on real io threads and replies come back
        // through the main looper, which is why settle() is used here instead of idle() alone.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        loggedIn();
        Watch watch = WatchGatt.attach(RuntimeEnvironment.getApplication(), ADDRESS);
        bound("J2206");
        BleManager.getInstance().connectDevice(ADDRESS);
        // The watch is bound and connected before the list opens so that contact changes are also
        // pushed to it.
        settle();
        assertTrue(BleManager.getInstance().isConnected());
        ContactPersonActivity list = Robolectric.buildActivity(ContactPersonActivity.class).setup().get();
        settle();
        // With no contacts yet, the empty-state view is showing.
        assertEquals(View.VISIBLE, list.findViewById(R.id.notdata_rt).getVisibility());
        click(list.findViewById(R.id.add_rt));
        save(next(ContactAdd_or_upActivity.class), "Bob", "13800000002", false);
        click(list.findViewById(R.id.add_rt));
        save(next(ContactAdd_or_upActivity.class), "Carol", "13800000003", true);
        // The server stores each phone with a 001- prefix, e.g. 13800000002 becomes
        // 001-13800000002.
        assertEquals(Arrays.asList("Bob 001-13800000002", "Carol 001-13800000003"), serverContacts());
        SosContact.DataBean sos = serverSos().get(0);
        // Ticking the emergency box on the second contact creates one server emergency entry: the
        // name is the signed-in user's, the phone is the contact's prefixed number, and the remark
        // is the contact's name.
        assertEquals("Ann 001-13800000003 Carol", sos.getUname() + " " + sos.getPhone() + " " + sos.getRemake());
        assertEquals(View.VISIBLE, row(list, "Carol").findViewById(R.id.Emergency_contact).getVisibility());
        assertEquals(View.GONE, row(list, "Bob").findViewById(R.id.Emergency_contact).getVisibility());
        // Locally the contact name is kept in the remake field; sorting keeps the check
        // independent of storage order.
        assertEquals(Arrays.asList("Bob", "Carol"), ContactDaoManager.queryAllData(uid).stream().map(ContactData::getRemake).sorted().collect(Collectors.toList()));
        // Only a lower bound is fixed here, so the later checks count from a snapshot instead of
        // from zero.
        assertTrue(deleteCommands(watch) >= 2);

        // edit_rt is tapped before each row action so the row's edit and delete icons can be
        // reached.
        click(list.findViewById(R.id.edit_rt));
        click(row(list, "Bob").findViewById(R.id.edeit_img));
        save(next(ContactAdd_or_upActivity.class), "Bobby", "13800000002", false);
        assertEquals(Arrays.asList("Carol 001-13800000003", "Bobby 001-13800000002"), serverContacts());

        // Snapshot taken before deleting; each of the two deletions below must add exactly one
        // delete command.
        long sent = deleteCommands(watch);
        click(list.findViewById(R.id.edit_rt));
        click(row(list, "Bobby").findViewById(R.id.del_img));
        settle();
        assertEquals(Collections.singletonList("Carol 001-13800000003"), serverContacts());
        // Phones are compared here because the local name lives in the remake field.
        assertEquals(Collections.singletonList("001-13800000003"), ContactDaoManager.queryAllData(uid).stream().map(ContactData::getPhone).collect(Collectors.toList()));
        assertEquals(sent + 1, deleteCommands(watch));

        click(list.findViewById(R.id.edit_rt));
        // The last contact is reached by adapter position 0 through at() instead of by title.
        click(at(list.findViewById(R.id.contact_RecyclerView), 0).findViewById(R.id.del_img));
        settle();
        assertTrue(ContactDaoManager.queryAllData(uid).isEmpty());
        assertEquals(sent + 2, deleteCommands(watch));
    }

    @Test
    public void sosContactFromTheProfileIsAddedEditedAndDeleted() throws Exception {
        loggedIn();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Before any emergency contact exists, slot 0 shows the placeholder remark text.
        assertEquals(string(R.string.remakename), text(slot(profile, 0), R.id.tv_name));
        // Each step is {remark, button}: two saves with different remarks, then a delete with
        // nothing typed, so the same slot is created, edited and cleared in turn.
        String[][] steps = {{"Mum", "bt_edit"}, {"Mother", "bt_edit"}, {null, "bt_delete"}};
        for (String[] step : steps) {
            click(slot(profile, 0));
            // Read before next() consumes it, because receiveResult needs this same intent to
            // route the result back to the profile.
            Intent request = shadowOf(profile).peekNextStartedActivityForResult().intent;
            AddContactActivity edit = next(AddContactActivity.class);
            if (step[0] != null) {
                type(edit, R.id.et_phonenumber, "13800000004");
                type(edit, R.id.et_remake, step[0]);
            }
            slowClick(edit, "bt_edit".equals(step[1]) ? R.id.bt_edit : R.id.bt_delete);
            assertTrue(edit.isFinishing());
            // Robolectric does not deliver results by itself, so the edit screen's result code is
            // passed to the profile by hand, with no data intent.
            shadowOf(profile).receiveResult(request, shadowOf(edit).getResultCode(), null);
            idle();
            if (step[0] != null) {
                SosContact.DataBean sos = serverSos().get(0);
                // Numbers saved from the profile carry a 0086- prefix, unlike the 001- prefix from
                // the contact list.
                assertEquals("Ann 0086-13800000004 " + step[0], sos.getUname() + " " + sos.getPhone() + " " + sos.getRemake());
                View shown = slot(profile, 0);
                // The slot shows remark, country code and number in separate views, e.g. "0086"
                // and "13800000004".
                assertEquals(step[0] + " 0086 13800000004", text(shown, R.id.tv_name) + " " + text(shown, R.id.tv_conturyCode) + " " + text(shown, R.id.tv_number));
            }
        }
        // After the delete step the server holds no entry and the slot shows the placeholder
        // again.
        assertTrue(serverSos().isEmpty());
        assertEquals(string(R.string.remakename), text(slot(profile, 0), R.id.tv_name));
    }

    @Test
    public void feedbackIsSentAndTheFinishDialogClosesTheScreen() throws Exception {
        loggedIn();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View form = feedback.findViewById(android.R.id.content);
        // Both fields are prefilled from the stored user: the user's name and the value stored as
        // its phone.
        assertEquals("Ann ann@example.org", text(form, R.id.et_advice_name) + " " + text(form, R.id.et_advice_email));
        type(feedback, R.id.et_advice_text, "The strap is loose");
        // The topic is typed into a button-like view; type() needs it to be a TextView.
        type(feedback, R.id.bt_feedback_topic, "Other");
        slowClick(feedback, R.id.bt_advice);
        // The server keeps each request body by path; the first feedback body is checked field by
        // field, including app version 1.0.0.
        JsonObject sent = server.received("/intlsso/opinion/save").get(0);
        assertEquals("The strap is loose|Other|Ann|ann@example.org|1.0.0", String.join("|", sent.get("content").getAsString(), sent.get("topic").getAsString(),
                sent.get("name").getAsString(), sent.get("email").getAsString(), sent.get("appVersion").getAsString()));
        // Once the request succeeds a finish dialog appears, and tapping its content finishes the
        // feedback screen.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof FeedBackFinishDialog);
        click(done.findViewById(R.id.ll_feedback_finish));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsAboutListsItsRowsWhoseArrowsOpenHelpAndSupport() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.RadioButton_setting));
        Fragment settings = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingFragment).findFirst().get();
        // Clears activities started while the main screen was set up, so next() only sees what the
        // settings row opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Thread.sleep(650);
        // The sleep above clears the fast-click window before row 17 is tapped.
        click(at(settings.getView().findViewById(R.id.RecyclerView), 17));
        AboutUsActivity about = next(AboutUsActivity.class);
        RecyclerView rows = about.findViewById(R.id.RecyclerView_about);
        // Row 2 is read through a different text view than the others, and row 3 joins its label
        // with the version text.
        assertEquals("FAQ|Get support|About|App version 1.0.0", String.join("|", text(at(rows, 0), R.id.bt_setting_position), text(at(rows, 1), R.id.bt_setting_position),
                text(at(rows, 2), R.id.text_item_other), text(at(rows, 3), R.id.bt_setting_position) + " " + text(at(rows, 3), R.id.tv_item_about)));
        click(at(rows, 0));
        HelpActivity help = next(HelpActivity.class);
        ExpandableListView questions = help.findViewById(R.id.el_problem);
        questions.expandGroup(0);
        questions.expandGroup(1);
        // Opening group 1 after group 0 leaves group 0 collapsed, so opening a second group closes
        // the first.
        assertFalse(questions.isGroupExpanded(0));
        assertTrue(questions.isGroupExpanded(1));
        click(at(rows, 1));
        GetSupportActivity support = next(GetSupportActivity.class);
        Thread.sleep(650);
        // The item click is called on the activity directly after the fast-click wait; item 2
        // opens the feedback form.
        support.onItemClick(2);
        next(FeedBackActivity.class);
        click(about.findViewById(R.id.iv_back));
        assertTrue(about.isFinishing());
    }

    static View at(RecyclerView rows, int position) {
        // An unspecified height lets every row be laid out; a position with no bound holder, such
        // as one past the end, ends in NullPointerException.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    // Each showing of the main screen asks at most once a day (MainActivity.checkAppVersion).
    @Test
    public void theMainScreenOffersANewerAppVersionOnceADayAnEqualOneOrNoAnswerNothing() {
        loggedIn();
        // Publishing the installed version 1.0.0 means the first showing finds an equal version
        // and offers nothing.
        server.publishApp("1.0.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        server.publishApp("1.0.1");
        // Nothing listens on port 1 of the loopback address, so the version query fails and no
        // dialog may appear.
        System.setProperty(NetWorkUtil.KEY_BACKEND, "http://127.0.0.1:1");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(updates().isEmpty());
        // With the backend restored, the third showing sees 1.0.1, newer than the installed 1.0.0,
        // and shows the update dialog with the text "V1.0.1".
        System.setProperty(NetWorkUtil.KEY_BACKEND, server.url());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog update = updates().get(0);
        assertTrue(update.isShowing());
        assertEquals("V1.0.1", text(update.getWindow().getDecorView(), R.id.tv_update_version));
        update.dismiss();
        // Pausing and resuming the same screen shows it again the same day; the count stays at 1,
        // so it does not ask a second time.
        main.pause().resume();
        assertEquals(1, updates().size());
    }

    static List<Dialog> updates() {
        // Drains the looper first so pending dialogs get shown; dismissed dialogs stay in the
        // shown list, so the count grows across showings.
        idle();
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FileUpdateDialog).collect(Collectors.toList());
    }

    @Test
    public void contactSaveRefusesMissingFieldsAFourthSosContactAndAnUnknownUser() {
        loggedIn();
        // The extra says three emergency contacts already exist, so the box must refuse a fourth.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactAdd_or_upActivity.class).putExtra("zallelin_jclife_app_0SOSsize", 3);
        ContactAdd_or_upActivity edit = Robolectric.buildActivity(ContactAdd_or_upActivity.class, intent).setup().get();
        CheckBox sos = edit.findViewById(R.id.Emergency_contact_select);
        sos.setChecked(true);
        // setChecked runs the change listener, which unchecks the box again and shows a tip.
        assertFalse(sos.isChecked());
        assertEquals(string(R.string.Emergency_contact_tips), toast());
        // Save checks the name first and then the phone; each missing field gets its own toast and
        // sends no request.
        click(edit.findViewById(R.id.save_rt));
        assertEquals(string(R.string.name_input_Contact), toast());
        type(edit, R.id.et_Contact_name, "Bob");
        click(edit.findViewById(R.id.save_rt));
        assertEquals(string(R.string.phone_input_Contact), toast());
        assertTrue(serverContacts().isEmpty());

        // With the stored uid switched to one the server does not know, the save is refused
        // remotely; the screen shows a user-missing toast and finishes anyway, and nothing is
        // stored for that uid.
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0uid", "99999");
        type(edit, R.id.et_Contact_phone, "13800000002");
        click(edit.findViewById(R.id.save_rt));
        assertEquals(string(R.string.user_does_not_exist), toast());
        assertTrue(edit.isFinishing());
        assertTrue(ContactDaoManager.queryAllData("99999").isEmpty());
    }

    @Test
    public void profileSosEditShowsTheServerRefusalAndALostConnection() throws Exception {
        loggedIn();
        // The entry is created through the API directly so that the profile has one to edit.
        NetWorkUtil.getInstance().getZallelinApi().addContact(uid, "Ann", "0086-13800000004", "Mum").blockingFirst();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(slot(profile, 0));
        AddContactActivity edit = next(AddContactActivity.class);
        // The entry is deleted on the server behind the open edit screen, so the delete is
        // refused, the server's message shows as a toast and the screen stays open.
        NetWorkUtil.getInstance().getZallelinApi().deleteContact(String.valueOf(serverSos().get(0).getId())).blockingFirst();
        slowClick(edit, R.id.bt_delete);
        assertEquals("no such contact", toast());
        assertFalse(edit.isFinishing());
        // With the backend pointed at a closed port, saving reports no network and again keeps the
        // screen open.
        System.setProperty(NetWorkUtil.KEY_BACKEND, "http://127.0.0.1:1");
        slowClick(edit, R.id.bt_edit);
        assertEquals(string(R.string.Network_not_availa), toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void feedbackWithoutTextWithABadEmailOrOfflineIsNotSentAndAFailedOneKeepsItsText() throws Exception {
        loggedIn();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        slowClick(feedback, R.id.bt_advice);
        // With no text at all the form refuses before any request is sent.
        assertEquals(string(R.string.fill_all_info), toast());
        type(feedback, R.id.et_advice_text, "The strap is loose");
        // An email with nothing after the @ is rejected before any request is sent.
        type(feedback, R.id.et_advice_email, "ann@");
        slowClick(feedback, R.id.bt_advice);
        assertEquals(string(R.string.email_format_wrong), toast());
        // With the server stopped the send fails, and the typed text stays in the form.
        server.stop();
        type(feedback, R.id.et_advice_email, "ann@example.org");
        slowClick(feedback, R.id.bt_advice);
        assertEquals("The strap is loose", text(feedback.findViewById(android.R.id.content), R.id.et_advice_text));
        // With no active network the screen refuses before sending and shows the no-network toast.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type(feedback, R.id.et_advice_email, "ann@example.org");
        slowClick(feedback, R.id.bt_advice);
        assertEquals(string(R.string.Network_not_availa), toast());
        // Across every attempt in this test, the server recorded no feedback body.
        assertTrue(server.received("/intlsso/opinion/save").isEmpty());
        assertFalse(feedback.isFinishing());
    }
}
