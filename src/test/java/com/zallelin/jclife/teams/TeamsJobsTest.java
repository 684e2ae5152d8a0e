/*
 * Drives the app's ranking, event and team-PK screens end to end under Robolectric, with a backend
 * reached through the app's own ZallelinApi client. Setup registers two users and stores them
 * locally. The sport, upload and event helpers seed records through the api, and as() chooses
 * which uid the screens act for. Each test opens a screen, mostly from the Settings tab, and
 * follows the intent it starts with next(). It reads list rows by binding them through their
 * adapters and checks the request bodies the server recorded via last(). Clicks and starts are
 * followed by idle(), so queued results land before the asserts.
 */
package com.zallelin.jclife.teams;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.ActivitiesActivity;
import com.zallelin.jclife.activity.ActivityrankingActivity;
import com.zallelin.jclife.activity.CreateActivitiesoneActivity;
import com.zallelin.jclife.activity.CreateActivitiestwoActivity;
import com.zallelin.jclife.activity.DetailsActivity;
import com.zallelin.jclife.activity.DetailscountActivity;
import com.zallelin.jclife.activity.GoogleSeachAtivity;
import com.zallelin.jclife.activity.NotificationlistActivity;
import com.zallelin.jclife.activity.RankActivity;
import com.zallelin.jclife.activity.SquadlistActivity;
import com.zallelin.jclife.activity.TeamMembersActivity;
import com.zallelin.jclife.activity.TeamPKActivity;
import com.zallelin.jclife.activity.TeamperformanceActivity;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.SettingFragment;
import com.zallelin.jclife.model.Createdmode;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends JobTestBase for register(), idle() and the server field, which records received requests
 * and publishes places, teams and banners.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamsJobsTest extends JobTestBase {
    /**
     * Formats every date the helpers send. Uploads are stamped with the current time, which puts
     * them in today's and this month's rankings.
     */
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Seeding goes through the app's own api client, and blockingFirst() makes each call finish
     * before the next step.
     */
    final ZallelinApi api = NetWorkUtil.getInstance().getZallelinApi();
    /**
     * Uids of the two users created before every test.
     */
    String anna, bob;

    @Before
    public void twoUsers() {
        // Results reach the screens through the main looper, after onCreate has made their lists, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        // Must run before user(), which inserts into the local user table through
        // UserInfoDaoManager.
        DbManager.init(RuntimeEnvironment.getApplication());
        anna = user("0086-13800000001", "Anna");
        bob = user("0086-13800000002", "Bob");
    }

    @SuppressWarnings("unchecked")
    String user(String phone, String nick) {
        // All users share one password, and the returned uid keys everything else.
        String uid = register(phone, "secret12");
        // Blocking makes the profile exist before any screen loads. The raw Map cast lets the
        // Object-valued map reach saveUserInfo, hence the suppressed warning.
        api.saveUserInfo((Map) map("uid", uid, "nickname", nick, "birthday", "1990-01-01", "gender", "1", "stature", "170", "weight", "60")).blockingFirst();
        UserInfo info = new UserInfo();
        info.setUserId(uid);
        info.setName(nick);
        // The same uid and nickname are stored locally, so the local copy matches the server
        // profile.
        UserInfoDaoManager.insertUser(info);
        return uid;
    }

    /**
     * Switches the acting user by storing the uid under this preference key. A creator and a
     * joiner then see different buttons on the same screens.
     */
    static void as(String uid) {
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0uid", uid);
    }

    // Today's records as the app uploads them: a workout [mode, heart, s, steps, pace, kcal, km] and the day total.
    void sport(String uid, double km, int seconds, int steps) {
        // A zero distance uploads no workout, so that user has steps but no pace, distance or
        // duration. The third user in the ranking test relies on this.
        if (km > 0) {
            upload(uid, "sportTypeData", "0", "120", "" + seconds, "" + steps, "0", "100", "" + km);
        }
        // The day total is always sent, with the step count first.
        upload(uid, "totalSportData", "" + steps, "0", "0", "0", "10000");
    }

    /**
     * Wraps one day's detail list in an UploadData of the given record type, stamped now, and
     * blocks until the server replies.
     */
    void upload(String uid, String type, String... detail) {
        UploadData data = new UploadData();
        data.setUid(uid);
        // Every upload claims the same fixed device address.
        data.setMac("AA:BB:CC:DD:EE:FF");
        data.setDataType(type);
        UploadData.DataTotalBean day = new UploadData.DataTotalBean();
        day.setTime(TIME.format(new Date()));
        day.setDataDetail(asList(detail));
        data.setDataTotal(Collections.singletonList(day));
        api.uploadData(data).blockingFirst();
    }

    /**
     * Builds a request map from alternating keys and values, e.g. map("a", 1, "b", 2) gives {a=1,
     * b=2}. An odd count throws ArrayIndexOutOfBoundsException at the last key, a non-String key
     * throws ClassCastException, and a repeated key keeps its last value.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Creates an event by the given uid that started an hour ago, closes signup in a day and ends
     * in seven days, so it is running and still open. With audit true, joins wait for the
     * creator's review.
     */
    void event(String uid, String title, boolean audit) {
        long now = System.currentTimeMillis();
        // The L keeps the week offset in long arithmetic; 7 * 86400000 is 604,800,000, so a few
        // more days would overflow int.
        api.create(map("uid", uid, "title", title, "type", "act", "sportType", "running", "start", TIME.format(new Date(now - 3600000)),
                "end", TIME.format(new Date(now + 7 * 86400000L)), "signupTime", TIME.format(new Date(now + 86400000L)), "address", "Lake",
                "imgUrl", "", "createrName", "Anna", "number", 10, "audit", audit, "detail", "Bring water")).blockingFirst();
    }


    /**
     * Clicks, then drains the looper, so any request result and the screen update it causes have
     * happened before the caller asserts.
     */
    static void click(View v) {
        v.performClick();
        idle();
    }

    // Clicks behind Utils.isFastClick need 600 ms since the last one.
    static void slowClick(View v) throws InterruptedException {
        // 650 ms leaves a 50 ms margin over the required gap.
        Thread.sleep(650);
        click(v);
    }

    /**
     * Presses OK on the most recent dialog, which must be an androidx AlertDialog or the cast
     * fails.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume. idle() then lets results of
        // requests begun in onCreate arrive.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return a;
    }

    // The Settings tab's header button, as a user taps it.
    static <T extends Activity> T fromSettings(int button, Class<T> screen) throws InterruptedException {
        // A bare AppCompatActivity hosts the fragment without the app's main screen. commitNow
        // attaches it synchronously, so its buttons exist for findViewById.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
        slowClick(host.findViewById(button));
        // The button must have started exactly the expected screen, which next() checks before
        // building it.
        return next(screen);
    }

    static Intent started() {
        // Pops the next started intent from Robolectric's queue, so each start is read once; null
        // when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = started();
        // Comparing names, with null when nothing started, makes missing navigation fail as an
        // assertion rather than a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return open(screen, intent);
    }

    // A view of the screen's own layout, not of a list row with the same id.
    static View tab(Activity a, int id) {
        // Only direct children of the root layout under android.R.id.content are checked, because
        // findViewById could return a list row's view. Returns null when no child has the id.
        ViewGroup layout = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getId() == id) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Row i of a list, bound as the adapter binds it.
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        // A fresh holder is created and bound on every call, so the view shows the adapter's data
        // at that moment but is not the one on screen. Listeners set during binding still fire,
        // which is how rows are clicked.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Reads every adapter item, not only rows laid out. Each row must have a TextView with that
     * id.
     */
    static List<String> rows(Activity a, int list, int id) {
        RecyclerView rv = a.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static View rowView(Activity a, int list, int i, int id) {
        return row(a.findViewById(list), i).findViewById(id);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    JsonObject last(String path) {
        // Body of the newest request the server recorded for the path; get throws
        // IndexOutOfBoundsException if none arrived.
        List<JsonObject> got = server.received(path);
        return got.get(got.size() - 1);
    }

    @Test
    public void rankingsShowTheDayAndMonthSortedAsTheTabsSortWithNoPaceLast() throws InterruptedException {
        String cleo = user("0086-13800000003", "Cleo");
        // Paces work out as 1800 s / 5 km = 360 s/km, shown as 06'00", and 3600 s / 8 km = 450
        // s/km. The third user walks 12000 steps with no workout and so has no pace.
        sport(anna, 5, 1800, 3000);
        sport(bob, 8, 3600, 9000);
        sport(cleo, 0, 0, 12000);
        as(anna);
        RankActivity rank = fromSettings(R.id.bt_setting_rank, RankActivity.class);
        View day = rank.getSupportFragmentManager().findFragmentByTag("0").getView();
        // The day tab opens in distance order, 8, 5 and 0 km, the same as the distance header
        // gives below.
        assertEquals(asList("Bob", "Anna", "Cleo"), rows(rank, R.id.RecyclerView_rank, R.id.tv_rank_name));
        click(day.findViewById(R.id.tv_rank_step));
        // Step order: 12000, 9000, 3000.
        assertEquals(asList("Cleo", "Bob", "Anna"), rows(rank, R.id.RecyclerView_rank, R.id.tv_rank_name));
        click(day.findViewById(R.id.tv_rank_pace));
        // Fastest pace comes first, and the user without a workout comes last instead of first
        // with a zero pace.
        assertEquals(asList("Anna", "Bob", "Cleo"), rows(rank, R.id.RecyclerView_rank, R.id.tv_rank_name));
        assertEquals("06'00\"", rows(rank, R.id.RecyclerView_rank, R.id.tv_rank_pace).get(0));
        click(day.findViewById(R.id.tv_rank_distance));
        assertEquals(asList("Bob", "Anna", "Cleo"), rows(rank, R.id.RecyclerView_rank, R.id.tv_rank_name));

        // rb_sleep_week switches to the fragment tagged "1", the month list.
        click(rank.findViewById(R.id.rb_sleep_week));
        View month = rank.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView monthList = month.findViewById(R.id.RecyclerView_rank);
        // With only one day uploaded, the month duration order follows the day: 3600 s ahead of
        // 1800 s.
        click(month.findViewById(R.id.tv_rank_duration));
        assertEquals("Bob", ((TextView) row(monthList, 0).findViewById(R.id.tv_rank_name)).getText().toString());
        click(month.findViewById(R.id.tv_rank_pace));
        assertEquals("06'00\"", ((TextView) row(monthList, 0).findViewById(R.id.tv_rank_pace)).getText().toString());
        // The user without a pace stays last, at row 2, in the month too.
        assertEquals("Cleo", ((TextView) row(monthList, 2).findViewById(R.id.tv_rank_name)).getText().toString());
    }

    @Test
    public void joiningAnEventOpensItsRankingAndMembersThenQuitAndDelete() throws InterruptedException {
        event(anna, "Lake run", false);
        // 6 km in 2100 s against 4 km in 2400 s: distance puts the creator first, and duration
        // puts the joiner first.
        sport(anna, 6, 2100, 7000);
        sport(bob, 4, 2400, 5000);
        as(bob);
        ActivitiesActivity list = fromSettings(R.id.bt_setting_activity, ActivitiesActivity.class);
        assertEquals(asList("Lake run"), rows(list, R.id.activity_RecyclerView, R.id.title_name));
        // The row's status button opens that event's details.
        click(rowView(list, R.id.activity_RecyclerView, 0, R.id.title_stustusCom));
        DetailsActivity details = next(DetailsActivity.class);
        assertEquals(string(R.string.activity_in), text(details, R.id.commoit_bouttom));
        slowClick(details.findViewById(R.id.commoit_bouttom));
        // Confirming sends the join for the acting user; the details screen then closes and the
        // event's ranking opens.
        confirm();
        assertEquals(bob, last("/jcloud/jclifedata/activites/join").get("uid").getAsString());
        assertTrue(details.isFinishing());
        ActivityrankingActivity ranking = next(ActivityrankingActivity.class);
        assertEquals("Lake run", text(ranking, R.id.title));
        assertEquals(asList("Anna", "Bob"), rows(ranking, R.id.RecyclerView_rank, R.id.tv_rank_name));
        // tab() picks the header, because ranking rows carry the same tv_rank_duration id.
        click(tab(ranking, R.id.tv_rank_duration));
        assertEquals(asList("Bob", "Anna"), rows(ranking, R.id.RecyclerView_rank, R.id.tv_rank_name));
        // The list screen, still alive behind, has refreshed the row's status without being
        // reopened.
        assertEquals(asList(string(R.string.have_joined)), rows(list, R.id.activity_RecyclerView, R.id.title_stustusCom));

        click(rowView(list, R.id.activity_RecyclerView, 0, R.id.title_stustusCom));
        // Tapping the status again leads to details, whose participant count opens the member
        // list.
        slowClick(next(DetailsActivity.class).findViewById(R.id.canjia_count));
        DetailscountActivity count = next(DetailscountActivity.class);
        assertEquals(asList("Anna", "Bob"), rows(count, R.id.count_RecyclerView, R.id.title_name));
        // The title counts both members, the creator included.
        assertEquals(string(R.string.active_members) + "(2)", text(count, R.id.title));

        // From the joiner's ranking this button quits; for the creator it cancels the event.
        slowClick(ranking.findViewById(R.id.bt_exithuodong));
        confirm();
        assertEquals(bob, last("/jcloud/jclifedata/activites/quit").get("uid").getAsString());
        assertTrue(ranking.isFinishing());
        assertEquals(asList(string(R.string.activity_in)), rows(list, R.id.activity_RecyclerView, R.id.title_stustusCom));

        as(anna);
        // For the creator, tapping the row goes straight to the ranking.
        click(row(list.findViewById(R.id.activity_RecyclerView), 0));
        ActivityrankingActivity own = next(ActivityrankingActivity.class);
        assertEquals(string(R.string.cancel_activities), text(own, R.id.bt_exithuodong));
        slowClick(own.findViewById(R.id.bt_exithuodong));
        confirm();
        assertEquals(anna, last("/jcloud/jclifedata/activites/delete").get("uid").getAsString());
        // Deleting removes the event from the list that is still open.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.activity_RecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void creatingAnEventPicksAPlaceAndSendsBothStepsToTheList() throws Exception {
        // Two places near the position set below; both are listed before filtering.
        server.publishPlace("Lakeside Park", "1 Quay Road", 47.370, 8.540);
        server.publishPlace("Hill Track", "9 Peak Road", 47.380, 8.550);
        as(anna);
        CreateActivitiesoneActivity one = open(CreateActivitiesoneActivity.class, null);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(47.371);
        fix.setLongitude(8.541);
        // The screen's private aMapLocation is set by reflection, so the place search has a
        // position without a location service.
        java.lang.reflect.Field location = CreateActivitiesoneActivity.class.getDeclaredField("aMapLocation");
        location.setAccessible(true);
        location.set(one, fix);
        slowClick(one.findViewById(R.id.area_value));
        // Peeking leaves the intent queued for next() to pop, and the request is kept to hand the
        // result back below.
        Intent pick = shadowOf(one).peekNextStartedActivityForResult().intent;
        GoogleSeachAtivity google = next(GoogleSeachAtivity.class);
        assertEquals(asList("Lakeside Park", "Hill Track"), rows(google, R.id.map_list, R.id.locatin_name));
        ((EditText) google.findViewById(R.id.EditText_seach)).setText("peak");
        click(google.findViewById(R.id.ok));
        // Searching "peak" keeps only the place whose address contains "Peak", so the match is on
        // the address and ignores case.
        assertEquals(asList("Hill Track"), rows(google, R.id.map_list, R.id.locatin_name));
        click(row(google.findViewById(R.id.map_list), 0));
        slowClick(google.findViewById(R.id.create_nextstep));
        // The two screens are built separately, so the picked place is passed back to step one by
        // hand.
        shadowOf(one).receiveResult(pick, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        // The chosen place shows as name and address joined by a comma.
        assertEquals("Hill Track,9 Peak Road", text(one, R.id.area_value));

        // Step two is opened directly with a Createdmode extra carrying step one's fields, using
        // the chosen place as the address.
        Createdmode mode = new Createdmode();
        mode.setTitle("Peak climb");
        mode.setSportType("running");
        long now = System.currentTimeMillis();
        mode.setStart(TIME.format(new Date(now)));
        mode.setEnd(TIME.format(new Date(now + 86400000L)));
        mode.setSignupTime(TIME.format(new Date(now + 3600000)));
        mode.setAddress(text(one, R.id.area_value));
        mode.setImgUrl("https://app.vendor.example/jcloud/files/poster.png");
        CreateActivitiestwoActivity two = open(CreateActivitiestwoActivity.class, new Intent().putExtra("createdmode", mode));
        ((EditText) two.findViewById(R.id.creater_name)).setText("Anna");
        ((EditText) two.findViewById(R.id.creater_phone)).setText("13800000001");
        ((EditText) two.findViewById(R.id.number_value)).setText("20");
        slowClick(two.findViewById(R.id.create_submit));
        // Submitting creates the event and closes step two.
        assertTrue(two.isFinishing());
        ActivitiesActivity list = open(ActivitiesActivity.class, null);
        assertEquals(asList("Peak climb"), rows(list, R.id.activity_RecyclerView, R.id.title_name));
        // The location string is prefixed to the address in each row.
        assertEquals(string(R.string.location) + "Hill Track,9 Peak Road", rows(list, R.id.activity_RecyclerView, R.id.title_area).get(0));
        // The participant limit entered on step two shows in setting_count.
        assertEquals("20", rows(list, R.id.activity_RecyclerView, R.id.setting_count).get(0));
    }

    @Test
    public void teamPkJoinShowsResultsLikesMembersAndQuits() throws InterruptedException {
        // publishTeam returns each team's id. The red name contains a backslash and n: the PK list
        // drops both, and the results screen turns them into a line break.
        long red = server.publishTeam("Spring PK", "Red\\nTeam"), blue = server.publishTeam("Spring PK", "Blue Team");
        // Only the second team has a member, and only that member has sport, 10 km.
        api.join(map("teamId", blue, "uid", bob, "nickname", "Bob")).blockingFirst();
        sport(bob, 10, 3000, 12000);
        as(anna);
        ActivitiesActivity list = fromSettings(R.id.bt_setting_activity, ActivitiesActivity.class);
        // With no team joined, the first row leads to the PK screen.
        click(row(list.findViewById(R.id.activity_RecyclerView), 0));
        TeamPKActivity pk = next(TeamPKActivity.class);
        assertEquals(asList("RedTeam", "Blue Team"), rows(pk, R.id.teampk_RecyclerView, R.id.teamname));
        click(rowView(pk, R.id.teampk_RecyclerView, 0, R.id.injion));
        // The join carries the red team's id and the acting user's nickname, and the PK screen
        // then closes.
        assertEquals(String.valueOf(red), last("/jcloud/jclifedata/team/join").get("teamId").getAsString());
        assertEquals("Anna", last("/jcloud/jclifedata/team/join").get("nickname").getAsString());
        assertTrue(pk.isFinishing());

        click(row(list.findViewById(R.id.activity_RecyclerView), 0));
        TeamperformanceActivity results = next(TeamperformanceActivity.class);
        assertEquals("Spring PK", text(results, R.id.title));
        assertEquals(asList("Red\nTeam", "Blue Team"), rows(results, R.id.rvRc, R.id.zhandui_name));
        // Rank follows results, not list order: red, with no sport, ranks 2 behind blue's 10 km
        // while still listed first.
        assertEquals(asList("2", "1"), rows(results, R.id.rvRc, R.id.Ranking));
        View redCard = row(results.findViewById(R.id.rvRc), 0);
        // The count is read back from the same bound card, so the click updates that view itself.
        click(redCard.findViewById(R.id.likebutton));
        assertEquals("1", ((TextView) redCard.findViewById(R.id.likecount)).getText().toString());
        assertEquals(String.valueOf(red), last("/jcloud/jclifedata/team/liked/add").get("teamId").getAsString());

        // The card's centre opens the squad list, titled with the name as the PK list shows it.
        click(redCard.findViewById(R.id.centen_Rt));
        SquadlistActivity squad = next(SquadlistActivity.class);
        assertEquals("RedTeam", text(squad, R.id.title));
        assertEquals(asList("Anna"), rows(squad, R.id.activity_RecyclerView, R.id.name));
        // A member of the team sees the exit button.
        assertEquals(View.VISIBLE, squad.findViewById(R.id.bt_exitzhandui).getVisibility());
        slowClick(squad.findViewById(R.id.bt_exitzhandui));
        confirm();
        assertEquals(anna, last("/jcloud/jclifedata/team/quitTeam").get("uid").getAsString());
        // Quitting closes both the squad list and the results screen.
        assertTrue(squad.isFinishing() && results.isFinishing());
    }

    @Test
    public void joinRequestsWaitForTheCreatorsReview() throws InterruptedException {
        event(anna, "Club ride", true);
        as(bob);
        ActivitiesActivity list = fromSettings(R.id.bt_setting_activity, ActivitiesActivity.class);
        click(rowView(list, R.id.activity_RecyclerView, 0, R.id.title_stustusCom));
        DetailsActivity details = next(DetailsActivity.class);
        slowClick(details.findViewById(R.id.commoit_bouttom));
        confirm();
        // After confirming, the joiner sees the under-review label in place of the join label.
        assertEquals(string(R.string.activity_review), text(details, R.id.commoit_bouttom));

        as(anna);
        // The creator's notification button lists pending requests, one row per applicant.
        NotificationlistActivity requests = fromSettings(R.id.info_notification, NotificationlistActivity.class);
        assertEquals(asList(string(R.string.applicant) + "Bob"), rows(requests, R.id.activity_RecyclerView, R.id.applicant));
        // The row's status button approves: it sends result "1" for the applicant's uid, shows a
        // success toast and removes the row.
        click(rowView(requests, R.id.activity_RecyclerView, 0, R.id.title_stustusCom));
        JsonObject review = last("/jcloud/jclifedata/activites/saveAuditResult");
        assertEquals(bob, review.get("uid").getAsString());
        assertEquals("1", review.get("result").getAsString());
        assertEquals(string(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) requests.findViewById(R.id.activity_RecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theUserStateOpensTheEventsOrTheTeamResults() throws InterruptedException {
        server.publishTeam("Spring PK", "Red Team");
        server.publishBanner("en", "pk", "Spring PK", new byte[]{1});
        // teamId 1 relies on the published team getting id 1. Only the second user joins it.
        api.join(map("teamId", 1, "uid", bob, "nickname", "Bob")).blockingFirst();
        as(anna);
        // For a user in no team, the group-rank button opens the event list.
        fromSettings(R.id.bt_group_rank, ActivitiesActivity.class);
        // For that user, a TeamMembersActivity row opens the PK screen.
        click(row(open(TeamMembersActivity.class, null).findViewById(R.id.activity_RecyclerView), 0));
        next(TeamPKActivity.class);
        as(bob);
        // A team member goes to the team results instead.
        assertEquals("Spring PK", text(fromSettings(R.id.bt_group_rank, TeamperformanceActivity.class), R.id.title));
        click(row(open(TeamMembersActivity.class, null).findViewById(R.id.activity_RecyclerView), 0));
        // For a member, the same row starts no screen.
        assertNull(started());
    }
}
