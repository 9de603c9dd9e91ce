/*
 * Turns an inflated layout root into its typed ViewDataBinding. It translates the Android layout
 * resource id into a dense internal number from 1 to 86 and checks the root view's tag before
 * constructing the matching binding class. getDataBinder does the translation through
 * INTERNAL_LAYOUT_ID_LOOKUP, then picks one of two switch methods by splitting the range into
 * blocks of 50; each case compares the tag with the text "layout/<name>_0". Two holder classes,
 * filled on first use, serve the reverse direction: tag text back to layout id, and
 * binding-variable numbers back to their names. collectDependencies returns three further mappers
 * from library packages.
 */
package com.elririx.feed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.databinding.ActivityAgreementBindingImpl;
import com.elririx.feed.databinding.ActivityAppRecommendBindingImpl;
import com.elririx.feed.databinding.ActivityDebuggingBindingImpl;
import com.elririx.feed.databinding.ActivityDetailContainerBindingImpl;
import com.elririx.feed.databinding.ActivityEmptyBindingImpl;
import com.elririx.feed.databinding.ActivityMainBindingImpl;
import com.elririx.feed.databinding.ActivityMarkdownNewsDetailBindingImpl;
import com.elririx.feed.databinding.ActivityPersonalInformationSettingBindingImpl;
import com.elririx.feed.databinding.ActivityPrivacySettingBindingImpl;
import com.elririx.feed.databinding.ActivityRatingDialogBindingImpl;
import com.elririx.feed.databinding.ActivityReadingStatisticsBindingImpl;
import com.elririx.feed.databinding.ActivitySearchBindingImpl;
import com.elririx.feed.databinding.ActivitySettingsBindingImpl;
import com.elririx.feed.databinding.ActivityShareDialogBindingImpl;
import com.elririx.feed.databinding.ActivitySogouPushDetailBindingImpl;
import com.elririx.feed.databinding.ActivitySogouPushPopupBindingImpl;
import com.elririx.feed.databinding.ActivityUpgradeBindingImpl;
import com.elririx.feed.databinding.ActivityVideoNewsDetailBindingImpl;
import com.elririx.feed.databinding.ActivityWebNewsDetailBindingImpl;
import com.elririx.feed.databinding.BaiduCpuListitemNewsAdLargeImageBindingImpl;
import com.elririx.feed.databinding.BaiduCpuListitemNewsImageBindingImpl;
import com.elririx.feed.databinding.BaiduCpuListitemNewsImageListBindingImpl;
import com.elririx.feed.databinding.BaiduCpuListitemNewsVideoThumbBindingImpl;
import com.elririx.feed.databinding.BaiduCpuWidgetNewsInfoGroupBindingImpl;
import com.elririx.feed.databinding.BaiduCpuWidgetVideoInfoGroupBindingImpl;
import com.elririx.feed.databinding.DialogSplashBindingImpl;
import com.elririx.feed.databinding.DialogSplashPolicyReminderBindingImpl;
import com.elririx.feed.databinding.FragmentAdWallBindingImpl;
import com.elririx.feed.databinding.FragmentContainerBaiduCpuAdBindingImpl;
import com.elririx.feed.databinding.FragmentContainerBaiduNativeCpuBindingImpl;
import com.elririx.feed.databinding.FragmentContainerPangolinBindingImpl;
import com.elririx.feed.databinding.FragmentImageviewBindingImpl;
import com.elririx.feed.databinding.FragmentMultiChannelViewBindingImpl;
import com.elririx.feed.databinding.FragmentNewsListBindingImpl;
import com.elririx.feed.databinding.FragmentSingleChannelViewBindingImpl;
import com.elririx.feed.databinding.FragmentTwkWebBindingImpl;
import com.elririx.feed.databinding.FragmentTwkWebSourceBindingImpl;
import com.elririx.feed.databinding.FragmentTwkWebToolbarBindingImpl;
import com.elririx.feed.databinding.FragmentViewPagerListBindingImpl;
import com.elririx.feed.databinding.FragmentWebvewBindingImpl;
import com.elririx.feed.databinding.ListitemBeautyImageListBindingImpl;
import com.elririx.feed.databinding.ListitemBeautyVideoPlayerNormalBindingImpl;
import com.elririx.feed.databinding.ListitemBeautyVideoPlayerViewPagerBindingImpl;
import com.elririx.feed.databinding.ListitemEmptyViewBindingImpl;
import com.elririx.feed.databinding.ListitemFeedAdNormalBindingImpl;
import com.elririx.feed.databinding.ListitemFeedAdNormalSecondBindingImpl;
import com.elririx.feed.databinding.ListitemFeedAdViewPagerBindingImpl;
import com.elririx.feed.databinding.ListitemInlineNewsfeedAdBindingImpl;
import com.elririx.feed.databinding.ListitemInlineNewsfeedAdSecondBindingImpl;
import com.elririx.feed.databinding.ListitemNewsImageBindingImpl;
import com.elririx.feed.databinding.ListitemNewsImageListBindingImpl;
import com.elririx.feed.databinding.ListitemNewsTextBindingImpl;
import com.elririx.feed.databinding.ListitemNewsVideoPlayerNormalBindingImpl;
import com.elririx.feed.databinding.ListitemNewsVideoPlayerViewPagerBindingImpl;
import com.elririx.feed.databinding.ListitemNewsVideoThumbBindingImpl;
import com.elririx.feed.databinding.ListitemNewsWebviewBindingImpl;
import com.elririx.feed.databinding.ListitemReadingHereBindingImpl;
import com.elririx.feed.databinding.ListitemRelatedNewsHeaderBindingImpl;
import com.elririx.feed.databinding.ListitemRelatedNewsHeaderYidianBindingImpl;
import com.elririx.feed.databinding.ListitemRelatedVideoHeaderBindingImpl;
import com.elririx.feed.databinding.ListitemRelatedVideoThumbBindingImpl;
import com.elririx.feed.databinding.ListitemSearchHistoryBindingImpl;
import com.elririx.feed.databinding.ListitemSearchKeywordBindingImpl;
import com.elririx.feed.databinding.ListitemStickBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackGroupBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackGroupItemBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackMainBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackNoArrowBindingImpl;
import com.elririx.feed.databinding.PopTextSizeChangeBindingImpl;
import com.elririx.feed.databinding.ToolbarHasShareBindingImpl;
import com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBindingImpl;
import com.elririx.feed.databinding.ToolbarMainBindingImpl;
import com.elririx.feed.databinding.WidgetAdWallBindingImpl;
import com.elririx.feed.databinding.WidgetAdWebBindingImpl;
import com.elririx.feed.databinding.WidgetCategoryTabBarItemBindingImpl;
import com.elririx.feed.databinding.WidgetChannelTabBarItemBindingImpl;
import com.elririx.feed.databinding.WidgetNewsInfoGroupBindingImpl;
import com.elririx.feed.databinding.WidgetPersimmionAccessCoarseLocationBindingImpl;
import com.elririx.feed.databinding.WidgetPersimmionReadPhoneStateBindingImpl;
import com.elririx.feed.databinding.WidgetPersimmionWriteExternalStorageBindingImpl;
import com.elririx.feed.databinding.WidgetPersonalizedRecommendationBindingImpl;
import com.elririx.feed.databinding.WidgetRecycleViewWebBindingImpl;
import com.elririx.feed.databinding.WidgetRefreshHeaderBindingImpl;
import com.elririx.feed.databinding.WidgetVideoFullScreenBindingImpl;
import com.elririx.feed.databinding.WidgetVideoInfoGroupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the DataBinderMapper queries for the layouts listed in this class only. A layout id
 * missing from INTERNAL_LAYOUT_ID_LOOKUP makes getDataBinder return null and getLayoutId return 0
 * rather than raising an error, so a caller can read either result as "not handled by this
 * mapper". Errors are raised only for a layout this class does know whose root view has a missing
 * or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as "not one of ours". The numbers run without gaps up to 86, in the
   * same order as the switch cases below. A new layout must take the next free number and get a
   * case in the switch method whose block of 50 contains it.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYAPPRECOMMEND = 2;

  private static final int LAYOUT_ACTIVITYDEBUGGING = 3;

  private static final int LAYOUT_ACTIVITYDETAILCONTAINER = 4;

  private static final int LAYOUT_ACTIVITYEMPTY = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMARKDOWNNEWSDETAIL = 7;

  private static final int LAYOUT_ACTIVITYPERSONALINFORMATIONSETTING = 8;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 9;

  private static final int LAYOUT_ACTIVITYRATINGDIALOG = 10;

  private static final int LAYOUT_ACTIVITYREADINGSTATISTICS = 11;

  private static final int LAYOUT_ACTIVITYSEARCH = 12;

  private static final int LAYOUT_ACTIVITYSETTINGS = 13;

  private static final int LAYOUT_ACTIVITYSHAREDIALOG = 14;

  private static final int LAYOUT_ACTIVITYSOGOUPUSHDETAIL = 15;

  private static final int LAYOUT_ACTIVITYSOGOUPUSHPOPUP = 16;

  private static final int LAYOUT_ACTIVITYUPGRADE = 17;

  private static final int LAYOUT_ACTIVITYVIDEONEWSDETAIL = 18;

  private static final int LAYOUT_ACTIVITYWEBNEWSDETAIL = 19;

  private static final int LAYOUT_BAIDUCPULISTITEMNEWSADLARGEIMAGE = 20;

  private static final int LAYOUT_BAIDUCPULISTITEMNEWSIMAGE = 21;

  private static final int LAYOUT_BAIDUCPULISTITEMNEWSIMAGELIST = 22;

  private static final int LAYOUT_BAIDUCPULISTITEMNEWSVIDEOTHUMB = 23;

  private static final int LAYOUT_BAIDUCPUWIDGETNEWSINFOGROUP = 24;

  private static final int LAYOUT_BAIDUCPUWIDGETVIDEOINFOGROUP = 25;

  /**
   * Any number up to 50, this one being 26, is built by internalGetViewDataBinding0, since
   * getDataBinder computes (26 - 1) / 50 = 0 for it.
   */
  private static final int LAYOUT_DIALOGSPLASH = 26;

  private static final int LAYOUT_DIALOGSPLASHPOLICYREMINDER = 27;

  private static final int LAYOUT_FRAGMENTADWALL = 28;

  private static final int LAYOUT_FRAGMENTCONTAINERBAIDUCPUAD = 29;

  private static final int LAYOUT_FRAGMENTCONTAINERBAIDUNATIVECPU = 30;

  private static final int LAYOUT_FRAGMENTCONTAINERPANGOLIN = 31;

  private static final int LAYOUT_FRAGMENTIMAGEVIEW = 32;

  private static final int LAYOUT_FRAGMENTMULTICHANNELVIEW = 33;

  private static final int LAYOUT_FRAGMENTNEWSLIST = 34;

  private static final int LAYOUT_FRAGMENTSINGLECHANNELVIEW = 35;

  private static final int LAYOUT_FRAGMENTTWKWEB = 36;

  private static final int LAYOUT_FRAGMENTTWKWEBSOURCE = 37;

  private static final int LAYOUT_FRAGMENTTWKWEBTOOLBAR = 38;

  private static final int LAYOUT_FRAGMENTVIEWPAGERLIST = 39;

  private static final int LAYOUT_FRAGMENTWEBVEW = 40;

  private static final int LAYOUT_LISTITEMBEAUTYIMAGELIST = 41;

  private static final int LAYOUT_LISTITEMBEAUTYVIDEOPLAYERNORMAL = 42;

  private static final int LAYOUT_LISTITEMBEAUTYVIDEOPLAYERVIEWPAGER = 43;

  private static final int LAYOUT_LISTITEMEMPTYVIEW = 44;

  private static final int LAYOUT_LISTITEMFEEDADNORMAL = 45;

  private static final int LAYOUT_LISTITEMFEEDADNORMALSECOND = 46;

  private static final int LAYOUT_LISTITEMFEEDADVIEWPAGER = 47;

  private static final int LAYOUT_LISTITEMINLINENEWSFEEDAD = 48;

  private static final int LAYOUT_LISTITEMINLINENEWSFEEDADSECOND = 49;

  /**
   * 50 is the last number in the first block: (50 - 1) / 50 = 0, so this layout is still built by
   * internalGetViewDataBinding0 even though it is the fiftieth constant.
   */
  private static final int LAYOUT_LISTITEMNEWSIMAGE = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so this number and each later one up to 86 is
   * built by internalGetViewDataBinding1, and their cases must live in that method.
   */
  private static final int LAYOUT_LISTITEMNEWSIMAGELIST = 51;

  private static final int LAYOUT_LISTITEMNEWSTEXT = 52;

  private static final int LAYOUT_LISTITEMNEWSVIDEOPLAYERNORMAL = 53;

  private static final int LAYOUT_LISTITEMNEWSVIDEOPLAYERVIEWPAGER = 54;

  private static final int LAYOUT_LISTITEMNEWSVIDEOTHUMB = 55;

  private static final int LAYOUT_LISTITEMNEWSWEBVIEW = 56;

  private static final int LAYOUT_LISTITEMREADINGHERE = 57;

  private static final int LAYOUT_LISTITEMRELATEDNEWSHEADER = 58;

  private static final int LAYOUT_LISTITEMRELATEDNEWSHEADERYIDIAN = 59;

  private static final int LAYOUT_LISTITEMRELATEDVIDEOHEADER = 60;

  private static final int LAYOUT_LISTITEMRELATEDVIDEOTHUMB = 61;

  private static final int LAYOUT_LISTITEMSEARCHHISTORY = 62;

  private static final int LAYOUT_LISTITEMSEARCHKEYWORD = 63;

  private static final int LAYOUT_LISTITEMSTICK = 64;

  private static final int LAYOUT_POPNEGATIVEFEEDBACK = 65;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKGROUP = 66;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM = 67;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKMAIN = 68;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKNOARROW = 69;

  private static final int LAYOUT_POPTEXTSIZECHANGE = 70;

  private static final int LAYOUT_TOOLBARHASSHARE = 71;

  private static final int LAYOUT_TOOLBARHASTEXTSIZEANDSHARE = 72;

  private static final int LAYOUT_TOOLBARMAIN = 73;

  private static final int LAYOUT_WIDGETADWALL = 74;

  private static final int LAYOUT_WIDGETADWEB = 75;

  private static final int LAYOUT_WIDGETCATEGORYTABBARITEM = 76;

  private static final int LAYOUT_WIDGETCHANNELTABBARITEM = 77;

  private static final int LAYOUT_WIDGETNEWSINFOGROUP = 78;

  private static final int LAYOUT_WIDGETPERSIMMIONACCESSCOARSELOCATION = 79;

  private static final int LAYOUT_WIDGETPERSIMMIONREADPHONESTATE = 80;

  private static final int LAYOUT_WIDGETPERSIMMIONWRITEEXTERNALSTORAGE = 81;

  private static final int LAYOUT_WIDGETPERSONALIZEDRECOMMENDATION = 82;

  private static final int LAYOUT_WIDGETRECYCLEVIEWWEB = 83;

  private static final int LAYOUT_WIDGETREFRESHHEADER = 84;

  private static final int LAYOUT_WIDGETVIDEOFULLSCREEN = 85;

  /**
   * 86 is the highest number; (86 - 1) / 50 = 1. A number of 101 or more would give a quotient of
   * 2, which needs a third switch method and a case 2 in getDataBinder; without them getDataBinder
   * returns null for that layout.
   */
  private static final int LAYOUT_WIDGETVIDEOINFOGROUP = 86;

  /**
   * Keyed by the R.layout resource id, valued by the internal number, and sized for the 86 entries
   * put in below, so its arrays need not grow. SparseIntArray keeps its keys sorted and finds them
   * by binary search, so a lookup among 86 keys takes about 7 comparisons and involves no Integer
   * boxing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  static {
    // Runs once, when the class is initialised, so the table is complete before any getDataBinder
    // call can read it. Each put pairs one layout resource with its constant; putting the same
    // resource id twice would keep only the later value, and a layout whose put is missing reads
    // back as 0 and is treated as foreign.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_recommend, LAYOUT_ACTIVITYAPPRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debugging, LAYOUT_ACTIVITYDEBUGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_container, LAYOUT_ACTIVITYDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty, LAYOUT_ACTIVITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_markdown_news_detail, LAYOUT_ACTIVITYMARKDOWNNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_information_setting, LAYOUT_ACTIVITYPERSONALINFORMATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating_dialog, LAYOUT_ACTIVITYRATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_statistics, LAYOUT_ACTIVITYREADINGSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_dialog, LAYOUT_ACTIVITYSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sogou_push_detail, LAYOUT_ACTIVITYSOGOUPUSHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sogou_push_popup, LAYOUT_ACTIVITYSOGOUPUSHPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_news_detail, LAYOUT_ACTIVITYVIDEONEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_news_detail, LAYOUT_ACTIVITYWEBNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_listitem_news_ad_large_image, LAYOUT_BAIDUCPULISTITEMNEWSADLARGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_listitem_news_image, LAYOUT_BAIDUCPULISTITEMNEWSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_listitem_news_image_list, LAYOUT_BAIDUCPULISTITEMNEWSIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_listitem_news_video_thumb, LAYOUT_BAIDUCPULISTITEMNEWSVIDEOTHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_widget_news_info_group, LAYOUT_BAIDUCPUWIDGETNEWSINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_cpu_widget_video_info_group, LAYOUT_BAIDUCPUWIDGETVIDEOINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash, LAYOUT_DIALOGSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_policy_reminder, LAYOUT_DIALOGSPLASHPOLICYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad_wall, LAYOUT_FRAGMENTADWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_baidu_cpu_ad, LAYOUT_FRAGMENTCONTAINERBAIDUCPUAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_baidu_native_cpu, LAYOUT_FRAGMENTCONTAINERBAIDUNATIVECPU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_pangolin, LAYOUT_FRAGMENTCONTAINERPANGOLIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_imageview, LAYOUT_FRAGMENTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_channel_view, LAYOUT_FRAGMENTMULTICHANNELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_channel_view, LAYOUT_FRAGMENTSINGLECHANNELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_twk_web, LAYOUT_FRAGMENTTWKWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_twk_web_source, LAYOUT_FRAGMENTTWKWEBSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_twk_web_toolbar, LAYOUT_FRAGMENTTWKWEBTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_pager_list, LAYOUT_FRAGMENTVIEWPAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webvew, LAYOUT_FRAGMENTWEBVEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_beauty_image_list, LAYOUT_LISTITEMBEAUTYIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_beauty_video_player_normal, LAYOUT_LISTITEMBEAUTYVIDEOPLAYERNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_beauty_video_player_view_pager, LAYOUT_LISTITEMBEAUTYVIDEOPLAYERVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_empty_view, LAYOUT_LISTITEMEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_feed_ad_normal, LAYOUT_LISTITEMFEEDADNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_feed_ad_normal_second, LAYOUT_LISTITEMFEEDADNORMALSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_feed_ad_view_pager, LAYOUT_LISTITEMFEEDADVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_inline_newsfeed_ad, LAYOUT_LISTITEMINLINENEWSFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_inline_newsfeed_ad_second, LAYOUT_LISTITEMINLINENEWSFEEDADSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_news_image, LAYOUT_LISTITEMNEWSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_news_image_list, LAYOUT_LISTITEMNEWSIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_news_text, LAYOUT_LISTITEMNEWSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_news_video_player_normal, LAYOUT_LISTITEMNEWSVIDEOPLAYERNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_news_video_player_view_pager, LAYOUT_LISTITEMNEWSVIDEOPLAYERVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_news_video_thumb, LAYOUT_LISTITEMNEWSVIDEOTHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_news_webview, LAYOUT_LISTITEMNEWSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_reading_here, LAYOUT_LISTITEMREADINGHERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_related_news_header, LAYOUT_LISTITEMRELATEDNEWSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_related_news_header_yidian, LAYOUT_LISTITEMRELATEDNEWSHEADERYIDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_related_video_header, LAYOUT_LISTITEMRELATEDVIDEOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_related_video_thumb, LAYOUT_LISTITEMRELATEDVIDEOTHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_search_history, LAYOUT_LISTITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_search_keyword, LAYOUT_LISTITEMSEARCHKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_stick, LAYOUT_LISTITEMSTICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback, LAYOUT_POPNEGATIVEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback_group, LAYOUT_POPNEGATIVEFEEDBACKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback_group_item, LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback_main, LAYOUT_POPNEGATIVEFEEDBACKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_negative_feedback_no_arrow, LAYOUT_POPNEGATIVEFEEDBACKNOARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_text_size_change, LAYOUT_POPTEXTSIZECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_has_share, LAYOUT_TOOLBARHASSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_has_text_size_and_share, LAYOUT_TOOLBARHASTEXTSIZEANDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_ad_wall, LAYOUT_WIDGETADWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_ad_web, LAYOUT_WIDGETADWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_category_tab_bar_item, LAYOUT_WIDGETCATEGORYTABBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_channel_tab_bar_item, LAYOUT_WIDGETCHANNELTABBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_news_info_group, LAYOUT_WIDGETNEWSINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_persimmion_access_coarse_location, LAYOUT_WIDGETPERSIMMIONACCESSCOARSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_persimmion_read_phone_state, LAYOUT_WIDGETPERSIMMIONREADPHONESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_persimmion_write_external_storage, LAYOUT_WIDGETPERSIMMIONWRITEEXTERNALSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_personalized_recommendation, LAYOUT_WIDGETPERSONALIZEDRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_recycle_view_web, LAYOUT_WIDGETRECYCLEVIEWWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_refresh_header, LAYOUT_WIDGETREFRESHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_video_full_screen, LAYOUT_WIDGETVIDEOFULLSCREEN);
    // This is the last put, leaving 86 keys, one per constant above. The constants must stay in
    // step with the switch cases, or a layout maps to a number that no case constructs and
    // getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_video_info_group, LAYOUT_WIDGETVIDEOINFOGROUP);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case returns a new binding only when the
   * root view's tag equals the one expected text for that layout. Otherwise it throws
   * IllegalArgumentException naming the layout and the tag received. getDataBinder has already
   * rejected a null tag, so a tag reaching this method is present but may be of any type.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels use the static final constants, so the case for a layout always switches on the
    // same number that the static block put into INTERNAL_LAYOUT_ID_LOOKUP for it.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAGREEMENT: {
        // The comparison calls equals on the literal rather than on tag, so a tag of any type is
        // accepted without a cast: an Integer or other non-String tag simply fails. The whole text
        // must match, including the _0 suffix, so "layout/activity_agreement" without it also
        // fails.
        if ("layout/activity_agreement_0".equals(tag)) {
          // The component is handed to the binding's constructor unchanged, together with the same
          // view whose tag was just checked; a new instance is created on every call, and nothing
          // here keeps a reference to it.
          return new ActivityAgreementBindingImpl(component, view);
        }
        // String concatenation turns the received tag into text through its toString, so the
        // message shows exactly what was found. For example, a view tagged
        // "layout/activity_main_0" but passed with this layout's id produces "... Received:
        // layout/activity_main_0".
        throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPRECOMMEND: {
        if ("layout/activity_app_recommend_0".equals(tag)) {
          return new ActivityAppRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUGGING: {
        if ("layout/activity_debugging_0".equals(tag)) {
          return new ActivityDebuggingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debugging is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILCONTAINER: {
        if ("layout/activity_detail_container_0".equals(tag)) {
          return new ActivityDetailContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPTY: {
        if ("layout/activity_empty_0".equals(tag)) {
          return new ActivityEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
      }
      // Example trace: getDataBinder(component, view, R.layout.activity_main) looks up 6, computes
      // (6 - 1) / 50 = 0 and arrives here. With the tag "layout/activity_main_0" it returns a new
      // ActivityMainBindingImpl; with any other tag it throws instead.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMARKDOWNNEWSDETAIL: {
        if ("layout/activity_markdown_news_detail_0".equals(tag)) {
          return new ActivityMarkdownNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_markdown_news_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALINFORMATIONSETTING: {
        if ("layout/activity_personal_information_setting_0".equals(tag)) {
          return new ActivityPersonalInformationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_information_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYSETTING: {
        if ("layout/activity_privacy_setting_0".equals(tag)) {
          return new ActivityPrivacySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRATINGDIALOG: {
        if ("layout/activity_rating_dialog_0".equals(tag)) {
          return new ActivityRatingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADINGSTATISTICS: {
        if ("layout/activity_reading_statistics_0".equals(tag)) {
          return new ActivityReadingStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reading_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREDIALOG: {
        if ("layout/activity_share_dialog_0".equals(tag)) {
          return new ActivityShareDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOGOUPUSHDETAIL: {
        if ("layout/activity_sogou_push_detail_0".equals(tag)) {
          return new ActivitySogouPushDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sogou_push_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOGOUPUSHPOPUP: {
        if ("layout/activity_sogou_push_popup_0".equals(tag)) {
          return new ActivitySogouPushPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sogou_push_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPGRADE: {
        if ("layout/activity_upgrade_0".equals(tag)) {
          return new ActivityUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEONEWSDETAIL: {
        if ("layout/activity_video_news_detail_0".equals(tag)) {
          return new ActivityVideoNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_news_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBNEWSDETAIL: {
        if ("layout/activity_web_news_detail_0".equals(tag)) {
          return new ActivityWebNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_news_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDUCPULISTITEMNEWSADLARGEIMAGE: {
        if ("layout/baidu_cpu_listitem_news_ad_large_image_0".equals(tag)) {
          return new BaiduCpuListitemNewsAdLargeImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baidu_cpu_listitem_news_ad_large_image is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDUCPULISTITEMNEWSIMAGE: {
        if ("layout/baidu_cpu_listitem_news_image_0".equals(tag)) {
          return new BaiduCpuListitemNewsImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baidu_cpu_listitem_news_image is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDUCPULISTITEMNEWSIMAGELIST: {
        if ("layout/baidu_cpu_listitem_news_image_list_0".equals(tag)) {
          return new BaiduCpuListitemNewsImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baidu_cpu_listitem_news_image_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDUCPULISTITEMNEWSVIDEOTHUMB: {
        if ("layout/baidu_cpu_listitem_news_video_thumb_0".equals(tag)) {
          return new BaiduCpuListitemNewsVideoThumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baidu_cpu_listitem_news_video_thumb is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDUCPUWIDGETNEWSINFOGROUP: {
        if ("layout/baidu_cpu_widget_news_info_group_0".equals(tag)) {
          return new BaiduCpuWidgetNewsInfoGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baidu_cpu_widget_news_info_group is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDUCPUWIDGETVIDEOINFOGROUP: {
        if ("layout/baidu_cpu_widget_video_info_group_0".equals(tag)) {
          return new BaiduCpuWidgetVideoInfoGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baidu_cpu_widget_video_info_group is invalid. Received: " + tag);
      }
      // Number 26. A view tagged "layout/dialog_splash_policy_reminder_0" fails here even though
      // that text begins with the expected name, because equals compares whole strings, so layouts
      // sharing a name prefix cannot be mixed up.
      case  LAYOUT_DIALOGSPLASH: {
        if ("layout/dialog_splash_0".equals(tag)) {
          return new DialogSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPLASHPOLICYREMINDER: {
        if ("layout/dialog_splash_policy_reminder_0".equals(tag)) {
          return new DialogSplashPolicyReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_policy_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADWALL: {
        if ("layout/fragment_ad_wall_0".equals(tag)) {
          return new FragmentAdWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ad_wall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTAINERBAIDUCPUAD: {
        if ("layout/fragment_container_baidu_cpu_ad_0".equals(tag)) {
          return new FragmentContainerBaiduCpuAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_baidu_cpu_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTAINERBAIDUNATIVECPU: {
        if ("layout/fragment_container_baidu_native_cpu_0".equals(tag)) {
          return new FragmentContainerBaiduNativeCpuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_baidu_native_cpu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTAINERPANGOLIN: {
        if ("layout/fragment_container_pangolin_0".equals(tag)) {
          return new FragmentContainerPangolinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_pangolin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGEVIEW: {
        if ("layout/fragment_imageview_0".equals(tag)) {
          return new FragmentImageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_imageview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTICHANNELVIEW: {
        if ("layout/fragment_multi_channel_view_0".equals(tag)) {
          return new FragmentMultiChannelViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_channel_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLIST: {
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new FragmentNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGLECHANNELVIEW: {
        if ("layout/fragment_single_channel_view_0".equals(tag)) {
          return new FragmentSingleChannelViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_channel_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWKWEB: {
        if ("layout/fragment_twk_web_0".equals(tag)) {
          return new FragmentTwkWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_twk_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWKWEBSOURCE: {
        if ("layout/fragment_twk_web_source_0".equals(tag)) {
          return new FragmentTwkWebSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_twk_web_source is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWKWEBTOOLBAR: {
        if ("layout/fragment_twk_web_toolbar_0".equals(tag)) {
          return new FragmentTwkWebToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_twk_web_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIEWPAGERLIST: {
        if ("layout/fragment_view_pager_list_0".equals(tag)) {
          return new FragmentViewPagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_pager_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVEW: {
        if ("layout/fragment_webvew_0".equals(tag)) {
          return new FragmentWebvewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webvew is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBEAUTYIMAGELIST: {
        if ("layout/listitem_beauty_image_list_0".equals(tag)) {
          return new ListitemBeautyImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_beauty_image_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBEAUTYVIDEOPLAYERNORMAL: {
        if ("layout/listitem_beauty_video_player_normal_0".equals(tag)) {
          return new ListitemBeautyVideoPlayerNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_beauty_video_player_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBEAUTYVIDEOPLAYERVIEWPAGER: {
        if ("layout/listitem_beauty_video_player_view_pager_0".equals(tag)) {
          return new ListitemBeautyVideoPlayerViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_beauty_video_player_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEMPTYVIEW: {
        if ("layout/listitem_empty_view_0".equals(tag)) {
          return new ListitemEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDADNORMAL: {
        if ("layout/listitem_feed_ad_normal_0".equals(tag)) {
          return new ListitemFeedAdNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_feed_ad_normal is invalid. Received: " + tag);
      }
      // This layout has its own number, 46, and its own tag text, separate from 45 for
      // listitem_feed_ad_normal. A view inflated from one of the pair is rejected by the other's
      // case, so each of the two ids must be paired with its own layout.
      case  LAYOUT_LISTITEMFEEDADNORMALSECOND: {
        if ("layout/listitem_feed_ad_normal_second_0".equals(tag)) {
          return new ListitemFeedAdNormalSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_feed_ad_normal_second is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDADVIEWPAGER: {
        if ("layout/listitem_feed_ad_view_pager_0".equals(tag)) {
          return new ListitemFeedAdViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_feed_ad_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINLINENEWSFEEDAD: {
        if ("layout/listitem_inline_newsfeed_ad_0".equals(tag)) {
          return new ListitemInlineNewsfeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inline_newsfeed_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINLINENEWSFEEDADSECOND: {
        if ("layout/listitem_inline_newsfeed_ad_second_0".equals(tag)) {
          return new ListitemInlineNewsfeedAdSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_inline_newsfeed_ad_second is invalid. Received: " + tag);
      }
      // This is the last case of this method, number 50. Renaming a layout file changes its
      // R.layout field, its expected tag text and its binding class together, so the put in the
      // static block, this case and the entry in InnerLayoutIdLookup all have to be changed to
      // match.
      case  LAYOUT_LISTITEMNEWSIMAGE: {
        if ("layout/listitem_news_image_0".equals(tag)) {
          return new ListitemNewsImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_news_image is invalid. Received: " + tag);
      }
    }
    // Reached when internalId has no case in this switch, for instance a number above 50; the
    // method then gives null rather than an exception, and getDataBinder passes that null on.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 86, with the same tag check and the same kind of
   * exception as internalGetViewDataBinding0. With the cases split across two methods, neither
   * switch holds more than 50 of them: the first has 50 and this one 36.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51 is the lowest id sent to this method, since getDataBinder computes (51 - 1) / 50
      // = 1 for it.
      case  LAYOUT_LISTITEMNEWSIMAGELIST: {
        if ("layout/listitem_news_image_list_0".equals(tag)) {
          return new ListitemNewsImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_news_image_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWSTEXT: {
        if ("layout/listitem_news_text_0".equals(tag)) {
          return new ListitemNewsTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_news_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWSVIDEOPLAYERNORMAL: {
        if ("layout/listitem_news_video_player_normal_0".equals(tag)) {
          return new ListitemNewsVideoPlayerNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_news_video_player_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWSVIDEOPLAYERVIEWPAGER: {
        if ("layout/listitem_news_video_player_view_pager_0".equals(tag)) {
          return new ListitemNewsVideoPlayerViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_news_video_player_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWSVIDEOTHUMB: {
        if ("layout/listitem_news_video_thumb_0".equals(tag)) {
          return new ListitemNewsVideoThumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_news_video_thumb is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEWSWEBVIEW: {
        if ("layout/listitem_news_webview_0".equals(tag)) {
          return new ListitemNewsWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_news_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMREADINGHERE: {
        if ("layout/listitem_reading_here_0".equals(tag)) {
          return new ListitemReadingHereBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_reading_here is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRELATEDNEWSHEADER: {
        if ("layout/listitem_related_news_header_0".equals(tag)) {
          return new ListitemRelatedNewsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_related_news_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRELATEDNEWSHEADERYIDIAN: {
        if ("layout/listitem_related_news_header_yidian_0".equals(tag)) {
          return new ListitemRelatedNewsHeaderYidianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_related_news_header_yidian is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRELATEDVIDEOHEADER: {
        if ("layout/listitem_related_video_header_0".equals(tag)) {
          return new ListitemRelatedVideoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_related_video_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRELATEDVIDEOTHUMB: {
        if ("layout/listitem_related_video_thumb_0".equals(tag)) {
          return new ListitemRelatedVideoThumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_related_video_thumb is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHHISTORY: {
        if ("layout/listitem_search_history_0".equals(tag)) {
          return new ListitemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHKEYWORD: {
        if ("layout/listitem_search_keyword_0".equals(tag)) {
          return new ListitemSearchKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_search_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSTICK: {
        if ("layout/listitem_stick_0".equals(tag)) {
          return new ListitemStickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_stick is invalid. Received: " + tag);
      }
      // Numbers 65 to 69 cover five layouts whose names share the pop_negative_feedback prefix.
      // Each has its own binding class and tag text, so a view inflated from one of them is
      // rejected by the case of another.
      case  LAYOUT_POPNEGATIVEFEEDBACK: {
        if ("layout/pop_negative_feedback_0".equals(tag)) {
          return new PopNegativeFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_negative_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_POPNEGATIVEFEEDBACKGROUP: {
        if ("layout/pop_negative_feedback_group_0".equals(tag)) {
          return new PopNegativeFeedbackGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_negative_feedback_group is invalid. Received: " + tag);
      }
      case  LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM: {
        if ("layout/pop_negative_feedback_group_item_0".equals(tag)) {
          return new PopNegativeFeedbackGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_negative_feedback_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POPNEGATIVEFEEDBACKMAIN: {
        if ("layout/pop_negative_feedback_main_0".equals(tag)) {
          return new PopNegativeFeedbackMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_negative_feedback_main is invalid. Received: " + tag);
      }
      case  LAYOUT_POPNEGATIVEFEEDBACKNOARROW: {
        if ("layout/pop_negative_feedback_no_arrow_0".equals(tag)) {
          return new PopNegativeFeedbackNoArrowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_negative_feedback_no_arrow is invalid. Received: " + tag);
      }
      case  LAYOUT_POPTEXTSIZECHANGE: {
        if ("layout/pop_text_size_change_0".equals(tag)) {
          return new PopTextSizeChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_text_size_change is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARHASSHARE: {
        if ("layout/toolbar_has_share_0".equals(tag)) {
          return new ToolbarHasShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_has_share is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARHASTEXTSIZEANDSHARE: {
        if ("layout/toolbar_has_text_size_and_share_0".equals(tag)) {
          return new ToolbarHasTextSizeAndShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_has_text_size_and_share is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARMAIN: {
        if ("layout/toolbar_main_0".equals(tag)) {
          return new ToolbarMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETADWALL: {
        if ("layout/widget_ad_wall_0".equals(tag)) {
          return new WidgetAdWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_ad_wall is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETADWEB: {
        if ("layout/widget_ad_web_0".equals(tag)) {
          return new WidgetAdWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_ad_web is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCATEGORYTABBARITEM: {
        if ("layout/widget_category_tab_bar_item_0".equals(tag)) {
          return new WidgetCategoryTabBarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_category_tab_bar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCHANNELTABBARITEM: {
        if ("layout/widget_channel_tab_bar_item_0".equals(tag)) {
          return new WidgetChannelTabBarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_channel_tab_bar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETNEWSINFOGROUP: {
        if ("layout/widget_news_info_group_0".equals(tag)) {
          return new WidgetNewsInfoGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_news_info_group is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETPERSIMMIONACCESSCOARSELOCATION: {
        if ("layout/widget_persimmion_access_coarse_location_0".equals(tag)) {
          return new WidgetPersimmionAccessCoarseLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_persimmion_access_coarse_location is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETPERSIMMIONREADPHONESTATE: {
        if ("layout/widget_persimmion_read_phone_state_0".equals(tag)) {
          return new WidgetPersimmionReadPhoneStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_persimmion_read_phone_state is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETPERSIMMIONWRITEEXTERNALSTORAGE: {
        if ("layout/widget_persimmion_write_external_storage_0".equals(tag)) {
          return new WidgetPersimmionWriteExternalStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_persimmion_write_external_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETPERSONALIZEDRECOMMENDATION: {
        if ("layout/widget_personalized_recommendation_0".equals(tag)) {
          return new WidgetPersonalizedRecommendationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_personalized_recommendation is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETRECYCLEVIEWWEB: {
        if ("layout/widget_recycle_view_web_0".equals(tag)) {
          return new WidgetRecycleViewWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_recycle_view_web is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETREFRESHHEADER: {
        if ("layout/widget_refresh_header_0".equals(tag)) {
          return new WidgetRefreshHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_refresh_header is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETVIDEOFULLSCREEN: {
        if ("layout/widget_video_full_screen_0".equals(tag)) {
          return new WidgetVideoFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_video_full_screen is invalid. Received: " + tag);
      }
      // Number 86, the last one; (86 - 1) / 50 = 1 keeps it in this method.
      case  LAYOUT_WIDGETVIDEOINFOGROUP: {
        if ("layout/widget_video_info_group_0".equals(tag)) {
          return new WidgetVideoInfoGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_video_info_group is invalid. Received: " + tag);
      }
    }
    // Numbers 1 to 50 have no case in this switch and end here, so the method returns null for
    // them, as the first method does for 51 and above.
    return null;
  }

  /**
   * Resolves a single inflated root into its binding. The checks run in this order: a layout id
   * unknown here returns null without touching the view; a known id needs a non-null tag; the
   * number then picks the switch method, whose case verifies the tag text and constructs the
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so a layout from another module
    // gives 0 here and fails the test that follows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value is one of the numbers 1 to 86 from the static block; the test excludes
    // only the 0 read back for a missing id.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other layouts are
      // not required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with a RuntimeException before any case runs, distinct from
        // the IllegalArgumentException the switch methods throw for a tag that is present but
        // different.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the 86 numbers into blocks of 50: 1 to 50 give 0 and 51 to 86 give
      // 1. For example, 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. Subtracting 1 first keeps
      // 50 in block 0; without it, 50 / 50 = 1 would send that layout to the second method, which
      // has no case for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here tells the caller that this mapper builds no binding for the given layout id.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views. It returns null when views is
   * null or empty, and throws when the first view of a layout known here has no tag. In every
   * other path it returns null, and no binding is constructed by it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException, and a null array cannot cause a NullPointerException at the
    // length read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining entries of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag text back to its layout resource id using InnerLayoutIdLookup. A null tag, or a
   * text not in the table, gives 0, the same "not found" value that getDataBinder reads from
   * INTERNAL_LAYOUT_ID_LOOKUP. Example: "layout/toolbar_main_0" gives R.layout.toolbar_main.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here also avoids touching InnerLayoutIdLookup, whose static block fills 86 entries
    // when the class is first used.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map yields an Integer that is unboxed to int. A missing entry comes back as null, and
    // the conditional turns it into 0 before unboxing could throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable number into its name through InnerBrLookup. For example, 84 gives
   * "viewModel", while a number without an entry, such as 87 or -1, gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one is combined with: one from the androidx base adapters
   * package, and one each from the com.chad.library and com.elririx.adsupport packages. A new list
   * holding new mapper instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three adds, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.elririx.adsupport.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList through the List type; changes it makes affect only
    // this call's copy, since the next call builds a fresh list.
    return result;
  }

  /**
   * Holds the binding-variable names, indexed by their number. As a static nested class, it is
   * initialised only when convertBrIdToString first reads sKeys, so its 87 puts run on first
   * demand rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 87 covers keys 0 to 86 exactly; the keys have no gaps, so the sorted key
     * array never needs to shift entries during the ascending puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(87);

    static {
      // Key 0 holds "_all". From key 1 onward, the names ascend in character-code order, which
      // places the capitalised "SearchUtils" before all the lower-case names and "baiDuSettings"
      // before "baiduCpuCookieStr".
      sKeys.put(0, "_all");
      sKeys.put(1, "SearchUtils");
      sKeys.put(2, "actionButtonText");
      sKeys.put(3, "adManagerDescription");
      sKeys.put(4, "adProviders");
      sKeys.put(5, "backgroundColor");
      sKeys.put(6, "badgeValue");
      sKeys.put(7, "baiDuSettings");
      sKeys.put(8, "baiduCpuCookieStr");
      sKeys.put(9, "baiduUserAgent");
      sKeys.put(10, "channel");
      sKeys.put(11, "clicked");
      sKeys.put(12, "clientParamsFetched");
      sKeys.put(13, "content");
      sKeys.put(14, "distChannel");
      sKeys.put(15, "fetchTimes");
      sKeys.put(16, "hasBadge");
      sKeys.put(17, "hasBottomTabBar");
      sKeys.put(18, "hasVideo");
      sKeys.put(19, "historyKeyWord");
      sKeys.put(20, "iconUrl");
      sKeys.put(21, "imageUrl");
      sKeys.put(22, "imei");
      sKeys.put(23, "infoViewVisible");
      sKeys.put(24, "inputAddressTitle");
      sKeys.put(25, "isShowDeleImg");
      sKeys.put(26, "isShowLine");
      sKeys.put(27, "isShowShareAble");
      sKeys.put(28, "isShowTextSizeChangeImg");
      sKeys.put(29, "itemDescription");
      sKeys.put(30, "itemImageUrl");
      sKeys.put(31, "keyword");
      sKeys.put(32, "layoutManager");
      sKeys.put(33, "loading");
      sKeys.put(34, "loadingHtml");
      sKeys.put(35, "loadingRelated");
      sKeys.put(36, "loadingVideoUrl");
      sKeys.put(37, "localCity");
      sKeys.put(38, "location");
      sKeys.put(39, "manufacturer");
      sKeys.put(40, "maskViewVisible");
      sKeys.put(41, "message");
      sKeys.put(42, "model");
      sKeys.put(43, "name");
      sKeys.put(44, "negativeButtonText");
      sKeys.put(45, "newUuid");
      sKeys.put(46, "newsCategoryDescription");
      sKeys.put(47, "newsFeedAd");
      sKeys.put(48, "newsProvider");
      sKeys.put(49, "oaid");
      sKeys.put(50, "overrideCity");
      sKeys.put(51, "overrideDnsUrl");
      sKeys.put(52, "overrideImei");
      sKeys.put(53, "overrideProvince");
      sKeys.put(54, "pangoLinSettings");
      sKeys.put(55, "personalizedRecommendationModel");
      sKeys.put(56, "positiveButtonText");
      sKeys.put(57, "promotionMessage");
      sKeys.put(58, "pushServiceDescription");
      sKeys.put(59, "ratingState");
      sKeys.put(60, "searchViewModel");
      sKeys.put(61, "selected");
      sKeys.put(62, "serviceWechat");
      sKeys.put(63, "sharable");
      sKeys.put(64, "shareAndReceiveButtonText");
      sKeys.put(65, "shareOnlyButtonText");
      sKeys.put(66, "shareable");
      sKeys.put(67, "showDebuggingInfo");
      sKeys.put(68, "showStars");
      sKeys.put(69, "showSwipeTips");
      sKeys.put(70, "size");
      sKeys.put(71, "sogouPushInfo");
      sKeys.put(72, "source");
      sKeys.put(73, "state");
      sKeys.put(74, "submitting");
      sKeys.put(75, "tagsForPush");
      sKeys.put(76, "text");
      sKeys.put(77, "textSizeChangeModel");
      sKeys.put(78, "time");
      sKeys.put(79, "title");
      sKeys.put(80, "uiState");
      sKeys.put(81, "umengDeviceId");
      sKeys.put(82, "uuid");
      sKeys.put(83, "version");
      sKeys.put(84, "viewModel");
      sKeys.put(85, "volcengineSSid");
      sKeys.put(86, "yiDianVideo");
    }
  }

  /**
   * Reverse table from tag text to R.layout id, read only by getLayoutId and, like InnerBrLookup,
   * filled on first use. Its keys are the same texts that the switch cases compare against, so a
   * tag accepted by getDataBinder maps back here to the layout id it was checked for.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 86 rounds up to a table of 128 buckets, whose default resize
     * threshold of 96 exceeds the 86 entries, so filling the map causes no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(86);

    static {
      // Example round trip: getLayoutId("layout/activity_agreement_0") returns
      // R.layout.activity_agreement. INTERNAL_LAYOUT_ID_LOOKUP maps that id to 1, and case 1
      // accepts exactly this text as the root view's tag.
      sKeys.put("layout/activity_agreement_0", R.layout.activity_agreement);
      sKeys.put("layout/activity_app_recommend_0", R.layout.activity_app_recommend);
      sKeys.put("layout/activity_debugging_0", R.layout.activity_debugging);
      sKeys.put("layout/activity_detail_container_0", R.layout.activity_detail_container);
      sKeys.put("layout/activity_empty_0", R.layout.activity_empty);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_markdown_news_detail_0", R.layout.activity_markdown_news_detail);
      sKeys.put("layout/activity_personal_information_setting_0", R.layout.activity_personal_information_setting);
      sKeys.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_rating_dialog_0", R.layout.activity_rating_dialog);
      sKeys.put("layout/activity_reading_statistics_0", R.layout.activity_reading_statistics);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_share_dialog_0", R.layout.activity_share_dialog);
      sKeys.put("layout/activity_sogou_push_detail_0", R.layout.activity_sogou_push_detail);
      sKeys.put("layout/activity_sogou_push_popup_0", R.layout.activity_sogou_push_popup);
      sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      sKeys.put("layout/activity_video_news_detail_0", R.layout.activity_video_news_detail);
      sKeys.put("layout/activity_web_news_detail_0", R.layout.activity_web_news_detail);
      sKeys.put("layout/baidu_cpu_listitem_news_ad_large_image_0", R.layout.baidu_cpu_listitem_news_ad_large_image);
      sKeys.put("layout/baidu_cpu_listitem_news_image_0", R.layout.baidu_cpu_listitem_news_image);
      sKeys.put("layout/baidu_cpu_listitem_news_image_list_0", R.layout.baidu_cpu_listitem_news_image_list);
      sKeys.put("layout/baidu_cpu_listitem_news_video_thumb_0", R.layout.baidu_cpu_listitem_news_video_thumb);
      sKeys.put("layout/baidu_cpu_widget_news_info_group_0", R.layout.baidu_cpu_widget_news_info_group);
      sKeys.put("layout/baidu_cpu_widget_video_info_group_0", R.layout.baidu_cpu_widget_video_info_group);
      sKeys.put("layout/dialog_splash_0", R.layout.dialog_splash);
      sKeys.put("layout/dialog_splash_policy_reminder_0", R.layout.dialog_splash_policy_reminder);
      sKeys.put("layout/fragment_ad_wall_0", R.layout.fragment_ad_wall);
      sKeys.put("layout/fragment_container_baidu_cpu_ad_0", R.layout.fragment_container_baidu_cpu_ad);
      sKeys.put("layout/fragment_container_baidu_native_cpu_0", R.layout.fragment_container_baidu_native_cpu);
      sKeys.put("layout/fragment_container_pangolin_0", R.layout.fragment_container_pangolin);
      sKeys.put("layout/fragment_imageview_0", R.layout.fragment_imageview);
      sKeys.put("layout/fragment_multi_channel_view_0", R.layout.fragment_multi_channel_view);
      sKeys.put("layout/fragment_news_list_0", R.layout.fragment_news_list);
      sKeys.put("layout/fragment_single_channel_view_0", R.layout.fragment_single_channel_view);
      sKeys.put("layout/fragment_twk_web_0", R.layout.fragment_twk_web);
      sKeys.put("layout/fragment_twk_web_source_0", R.layout.fragment_twk_web_source);
      sKeys.put("layout/fragment_twk_web_toolbar_0", R.layout.fragment_twk_web_toolbar);
      sKeys.put("layout/fragment_view_pager_list_0", R.layout.fragment_view_pager_list);
      sKeys.put("layout/fragment_webvew_0", R.layout.fragment_webvew);
      sKeys.put("layout/listitem_beauty_image_list_0", R.layout.listitem_beauty_image_list);
      sKeys.put("layout/listitem_beauty_video_player_normal_0", R.layout.listitem_beauty_video_player_normal);
      sKeys.put("layout/listitem_beauty_video_player_view_pager_0", R.layout.listitem_beauty_video_player_view_pager);
      sKeys.put("layout/listitem_empty_view_0", R.layout.listitem_empty_view);
      sKeys.put("layout/listitem_feed_ad_normal_0", R.layout.listitem_feed_ad_normal);
      sKeys.put("layout/listitem_feed_ad_normal_second_0", R.layout.listitem_feed_ad_normal_second);
      sKeys.put("layout/listitem_feed_ad_view_pager_0", R.layout.listitem_feed_ad_view_pager);
      sKeys.put("layout/listitem_inline_newsfeed_ad_0", R.layout.listitem_inline_newsfeed_ad);
      sKeys.put("layout/listitem_inline_newsfeed_ad_second_0", R.layout.listitem_inline_newsfeed_ad_second);
      sKeys.put("layout/listitem_news_image_0", R.layout.listitem_news_image);
      sKeys.put("layout/listitem_news_image_list_0", R.layout.listitem_news_image_list);
      sKeys.put("layout/listitem_news_text_0", R.layout.listitem_news_text);
      sKeys.put("layout/listitem_news_video_player_normal_0", R.layout.listitem_news_video_player_normal);
      sKeys.put("layout/listitem_news_video_player_view_pager_0", R.layout.listitem_news_video_player_view_pager);
      sKeys.put("layout/listitem_news_video_thumb_0", R.layout.listitem_news_video_thumb);
      sKeys.put("layout/listitem_news_webview_0", R.layout.listitem_news_webview);
      sKeys.put("layout/listitem_reading_here_0", R.layout.listitem_reading_here);
      sKeys.put("layout/listitem_related_news_header_0", R.layout.listitem_related_news_header);
      sKeys.put("layout/listitem_related_news_header_yidian_0", R.layout.listitem_related_news_header_yidian);
      sKeys.put("layout/listitem_related_video_header_0", R.layout.listitem_related_video_header);
      sKeys.put("layout/listitem_related_video_thumb_0", R.layout.listitem_related_video_thumb);
      sKeys.put("layout/listitem_search_history_0", R.layout.listitem_search_history);
      sKeys.put("layout/listitem_search_keyword_0", R.layout.listitem_search_keyword);
      sKeys.put("layout/listitem_stick_0", R.layout.listitem_stick);
      sKeys.put("layout/pop_negative_feedback_0", R.layout.pop_negative_feedback);
      sKeys.put("layout/pop_negative_feedback_group_0", R.layout.pop_negative_feedback_group);
      sKeys.put("layout/pop_negative_feedback_group_item_0", R.layout.pop_negative_feedback_group_item);
      sKeys.put("layout/pop_negative_feedback_main_0", R.layout.pop_negative_feedback_main);
      sKeys.put("layout/pop_negative_feedback_no_arrow_0", R.layout.pop_negative_feedback_no_arrow);
      sKeys.put("layout/pop_text_size_change_0", R.layout.pop_text_size_change);
      sKeys.put("layout/toolbar_has_share_0", R.layout.toolbar_has_share);
      sKeys.put("layout/toolbar_has_text_size_and_share_0", R.layout.toolbar_has_text_size_and_share);
      sKeys.put("layout/toolbar_main_0", R.layout.toolbar_main);
      sKeys.put("layout/widget_ad_wall_0", R.layout.widget_ad_wall);
      sKeys.put("layout/widget_ad_web_0", R.layout.widget_ad_web);
      sKeys.put("layout/widget_category_tab_bar_item_0", R.layout.widget_category_tab_bar_item);
      sKeys.put("layout/widget_channel_tab_bar_item_0", R.layout.widget_channel_tab_bar_item);
      sKeys.put("layout/widget_news_info_group_0", R.layout.widget_news_info_group);
      sKeys.put("layout/widget_persimmion_access_coarse_location_0", R.layout.widget_persimmion_access_coarse_location);
      sKeys.put("layout/widget_persimmion_read_phone_state_0", R.layout.widget_persimmion_read_phone_state);
      sKeys.put("layout/widget_persimmion_write_external_storage_0", R.layout.widget_persimmion_write_external_storage);
      sKeys.put("layout/widget_personalized_recommendation_0", R.layout.widget_personalized_recommendation);
      sKeys.put("layout/widget_recycle_view_web_0", R.layout.widget_recycle_view_web);
      sKeys.put("layout/widget_refresh_header_0", R.layout.widget_refresh_header);
      sKeys.put("layout/widget_video_full_screen_0", R.layout.widget_video_full_screen);
      // This is the last of the 86 entries. Adding a layout means adding a matching entry here, as
      // well as a new constant, a put in the outer static block and a case in the proper switch
      // method.
      sKeys.put("layout/widget_video_info_group_0", R.layout.widget_video_info_group);
    }
  }
}
