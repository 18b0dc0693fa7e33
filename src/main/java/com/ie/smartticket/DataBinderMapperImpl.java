/*
 * Maps the app's layout resource ids to data binding classes, so that the data binding library can
 * build a binding for an inflated view. Each layout resource id is first turned into a small local
 * id from 1 to 42 through INTERNAL_LAYOUT_ID_LOOKUP, and that local id selects a switch case in
 * getDataBinder. The case checks that the root view's tag equals the expected "layout/<name>_0"
 * string before it constructs the matching *BindingImpl. getLayoutId runs the other way, from such
 * a tag string back to the resource id through InnerLayoutIdLookup, and convertBrIdToString turns
 * a numeric property id into its name through InnerBrLookup. All tables are static, filled once in
 * static initializers and only read after that, so instances hold no state of their own.
 */
package com.ie.smartticket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ie.smartticket.databinding.AboutFragmentBindingImpl;
import com.ie.smartticket.databinding.ActivityAboutWebViewBindingImpl;
import com.ie.smartticket.databinding.ActivityAddToCartBindingImpl;
import com.ie.smartticket.databinding.ActivityBrowseBindingImpl;
import com.ie.smartticket.databinding.ActivityCartBindingImpl;
import com.ie.smartticket.databinding.ActivityCartRowBindingImpl;
import com.ie.smartticket.databinding.ActivityCheckoutBindingImpl;
import com.ie.smartticket.databinding.ActivityCommentRepliesBindingImpl;
import com.ie.smartticket.databinding.ActivityHomeBindingImpl;
import com.ie.smartticket.databinding.ActivityMainBindingImpl;
import com.ie.smartticket.databinding.ActivityMediaBindingImpl;
import com.ie.smartticket.databinding.ActivityMyTicketsBindingImpl;
import com.ie.smartticket.databinding.ActivityNavDrawerItemsFragmentBindingImpl;
import com.ie.smartticket.databinding.ActivityScanBindingImpl;
import com.ie.smartticket.databinding.ActivityShareTicketBindingImpl;
import com.ie.smartticket.databinding.ActivityTicketableBindingImpl;
import com.ie.smartticket.databinding.AddToCartBindingImpl;
import com.ie.smartticket.databinding.AddToCartRowBindingImpl;
import com.ie.smartticket.databinding.BrowsescreenitemBindingImpl;
import com.ie.smartticket.databinding.CardPaymentFragmentBindingImpl;
import com.ie.smartticket.databinding.CheckoutFragmentBindingImpl;
import com.ie.smartticket.databinding.CommentBindingImpl;
import com.ie.smartticket.databinding.ContactUsFragmentBindingImpl;
import com.ie.smartticket.databinding.CreativeItemBindingImpl;
import com.ie.smartticket.databinding.DrawerNavHeaderBindingImpl;
import com.ie.smartticket.databinding.HomescreencategoryBindingImpl;
import com.ie.smartticket.databinding.HomescreencategoryitemBindingImpl;
import com.ie.smartticket.databinding.MobilePaymentFragmentBindingImpl;
import com.ie.smartticket.databinding.NotificationItemBindingImpl;
import com.ie.smartticket.databinding.NotificationsFragmentBindingImpl;
import com.ie.smartticket.databinding.PassedSessionPurchasedTicketBindingImpl;
import com.ie.smartticket.databinding.PassedSessionsPurchasedTicketsFragmentBindingImpl;
import com.ie.smartticket.databinding.ProfileFragmentBindingImpl;
import com.ie.smartticket.databinding.PublicCommentBindingImpl;
import com.ie.smartticket.databinding.ReplyCommentBindingImpl;
import com.ie.smartticket.databinding.SearchUserItemBindingImpl;
import com.ie.smartticket.databinding.TestlayoutBindingImpl;
import com.ie.smartticket.databinding.TicketableScreenCarouselViewBindingImpl;
import com.ie.smartticket.databinding.TicketableVideoViewBindingImpl;
import com.ie.smartticket.databinding.TicketablescheduleitemBindingImpl;
import com.ie.smartticket.databinding.UpcomingSessionPurchasedTicketBindingImpl;
import com.ie.smartticket.databinding.UpcomingSessionsPurchasedTicketsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data binding library calls its overridden lookups rather than
 * app code. Each data-bound layout has to appear in four places kept in step: a LAYOUT_ constant,
 * an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and a tag
 * entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and must stay positive and distinct. getDataBinder treats a lookup result
   * of 0 as an unknown layout. Two constants with the same value would become duplicate case
   * labels, which Java rejects at compile time.
   */
  private static final int LAYOUT_ABOUTFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYABOUTWEBVIEW = 2;

  private static final int LAYOUT_ACTIVITYADDTOCART = 3;

  private static final int LAYOUT_ACTIVITYBROWSE = 4;

  private static final int LAYOUT_ACTIVITYCART = 5;

  private static final int LAYOUT_ACTIVITYCARTROW = 6;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 7;

  private static final int LAYOUT_ACTIVITYCOMMENTREPLIES = 8;

  private static final int LAYOUT_ACTIVITYHOME = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMEDIA = 11;

  private static final int LAYOUT_ACTIVITYMYTICKETS = 12;

  private static final int LAYOUT_ACTIVITYNAVDRAWERITEMSFRAGMENT = 13;

  private static final int LAYOUT_ACTIVITYSCAN = 14;

  private static final int LAYOUT_ACTIVITYSHARETICKET = 15;

  private static final int LAYOUT_ACTIVITYTICKETABLE = 16;

  private static final int LAYOUT_ADDTOCART = 17;

  private static final int LAYOUT_ADDTOCARTROW = 18;

  private static final int LAYOUT_BROWSESCREENITEM = 19;

  private static final int LAYOUT_CARDPAYMENTFRAGMENT = 20;

  private static final int LAYOUT_CHECKOUTFRAGMENT = 21;

  private static final int LAYOUT_COMMENT = 22;

  private static final int LAYOUT_CONTACTUSFRAGMENT = 23;

  private static final int LAYOUT_CREATIVEITEM = 24;

  private static final int LAYOUT_DRAWERNAVHEADER = 25;

  private static final int LAYOUT_HOMESCREENCATEGORY = 26;

  private static final int LAYOUT_HOMESCREENCATEGORYITEM = 27;

  private static final int LAYOUT_MOBILEPAYMENTFRAGMENT = 28;

  private static final int LAYOUT_NOTIFICATIONITEM = 29;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 30;

  private static final int LAYOUT_PASSEDSESSIONPURCHASEDTICKET = 31;

  private static final int LAYOUT_PASSEDSESSIONSPURCHASEDTICKETSFRAGMENT = 32;

  private static final int LAYOUT_PROFILEFRAGMENT = 33;

  private static final int LAYOUT_PUBLICCOMMENT = 34;

  private static final int LAYOUT_REPLYCOMMENT = 35;

  private static final int LAYOUT_SEARCHUSERITEM = 36;

  private static final int LAYOUT_TESTLAYOUT = 37;

  /**
   * Numbered 40 although it is declared before the constants numbered 38 and 39. Only the value
   * matters, because the lookup table and the switch both use each constant by name, so
   * declaration order has no effect.
   */
  private static final int LAYOUT_TICKETABLESCHEDULEITEM = 40;

  private static final int LAYOUT_TICKETABLESCREENCAROUSELVIEW = 38;

  private static final int LAYOUT_TICKETABLEVIDEOVIEW = 39;

  private static final int LAYOUT_UPCOMINGSESSIONPURCHASEDTICKET = 41;

  private static final int LAYOUT_UPCOMINGSESSIONSPURCHASEDTICKETSFRAGMENT = 42;

  /**
   * Keyed by the R.layout resource id, with the LAYOUT_ constant as the value. The initial
   * capacity of 42 equals the number of entries put below. SparseIntArray.get returns 0 for a
   * missing key, which is why no local id may use 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Each put pairs a layout resource with its local id. For example, R.layout.comment maps to
    // LAYOUT_COMMENT, 22, which later selects the comment case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_fragment, LAYOUT_ABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_web_view, LAYOUT_ACTIVITYABOUTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_to_cart, LAYOUT_ACTIVITYADDTOCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browse, LAYOUT_ACTIVITYBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart_row, LAYOUT_ACTIVITYCARTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_replies, LAYOUT_ACTIVITYCOMMENTREPLIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media, LAYOUT_ACTIVITYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_tickets, LAYOUT_ACTIVITYMYTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nav_drawer_items_fragment, LAYOUT_ACTIVITYNAVDRAWERITEMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_ticket, LAYOUT_ACTIVITYSHARETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticketable, LAYOUT_ACTIVITYTICKETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_cart, LAYOUT_ADDTOCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_cart_row, LAYOUT_ADDTOCARTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browsescreenitem, LAYOUT_BROWSESCREENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_payment_fragment, LAYOUT_CARDPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_fragment, LAYOUT_CHECKOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment, LAYOUT_COMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_us_fragment, LAYOUT_CONTACTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creative_item, LAYOUT_CREATIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_nav_header, LAYOUT_DRAWERNAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homescreencategory, LAYOUT_HOMESCREENCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homescreencategoryitem, LAYOUT_HOMESCREENCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_fragment, LAYOUT_MOBILEPAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_item, LAYOUT_NOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, LAYOUT_NOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passed_session_purchased_ticket, LAYOUT_PASSEDSESSIONPURCHASEDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passed_sessions_purchased_tickets_fragment, LAYOUT_PASSEDSESSIONSPURCHASEDTICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile__fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_comment, LAYOUT_PUBLICCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_comment, LAYOUT_REPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_item, LAYOUT_SEARCHUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.testlayout, LAYOUT_TESTLAYOUT);
    // Entries here follow resource-name order, so the local ids come out as 38, 39, 40, even
    // though the constants were declared in the order 40, 38, 39.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticketable_screen_carousel_view, LAYOUT_TICKETABLESCREENCAROUSELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticketable_video_view, LAYOUT_TICKETABLEVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticketablescheduleitem, LAYOUT_TICKETABLESCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upcoming_session_purchased_ticket, LAYOUT_UPCOMINGSESSIONPURCHASEDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upcoming_sessions_purchased_tickets_fragment, LAYOUT_UPCOMINGSESSIONSPURCHASEDTICKETSFRAGMENT);
  }

  /**
   * Returns a binding for a view inflated from one of the layouts in INTERNAL_LAYOUT_ID_LOOKUP, or
   * null when layoutId is not among them. For a known layout it never returns null. A null tag
   * gives a RuntimeException, and a tag that differs from the expected string gives an
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block, including 0 or any other unlisted resource id, comes
    // back as 0 and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in the table, so an unknown layout never
      // throws, even when its view carries no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against one fixed string, so the tag must be exactly
      // "layout/<name>_0". Example: layoutId R.layout.activity_cart gives local id 5. The tag
      // "layout/activity_cart_0" matches, so an ActivityCartBindingImpl is built from component
      // and view.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTFRAGMENT: {
          // equals is called on the string literal, not on the tag. A tag that is not a String
          // therefore just compares false and leads to the IllegalArgumentException below, rather
          // than a ClassCastException.
          if ("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          // Reached only when the tag is non-null but not the one this layout expects. The message
          // includes the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTWEBVIEW: {
          if ("layout/activity_about_web_view_0".equals(tag)) {
            return new ActivityAboutWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTOCART: {
          if ("layout/activity_add_to_cart_0".equals(tag)) {
            return new ActivityAddToCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_to_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROWSE: {
          if ("layout/activity_browse_0".equals(tag)) {
            return new ActivityBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCART: {
          if ("layout/activity_cart_0".equals(tag)) {
            return new ActivityCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARTROW: {
          if ("layout/activity_cart_row_0".equals(tag)) {
            return new ActivityCartRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKOUT: {
          if ("layout/activity_checkout_0".equals(tag)) {
            return new ActivityCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTREPLIES: {
          if ("layout/activity_comment_replies_0".equals(tag)) {
            return new ActivityCommentRepliesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_replies is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIA: {
          if ("layout/activity_media_0".equals(tag)) {
            return new ActivityMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTICKETS: {
          if ("layout/activity_my_tickets_0".equals(tag)) {
            return new ActivityMyTicketsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_tickets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVDRAWERITEMSFRAGMENT: {
          if ("layout/activity_nav_drawer_items_fragment_0".equals(tag)) {
            return new ActivityNavDrawerItemsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nav_drawer_items_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARETICKET: {
          if ("layout/activity_share_ticket_0".equals(tag)) {
            return new ActivityShareTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETABLE: {
          if ("layout/activity_ticketable_0".equals(tag)) {
            return new ActivityTicketableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticketable is invalid. Received: " + tag);
        }
        // add_to_cart and activity_add_to_cart are separate layouts with separate local ids, 17
        // and 3, and separate binding classes. The exact tag string decides which check passes.
        case  LAYOUT_ADDTOCART: {
          if ("layout/add_to_cart_0".equals(tag)) {
            return new AddToCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_to_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTOCARTROW: {
          if ("layout/add_to_cart_row_0".equals(tag)) {
            return new AddToCartRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_to_cart_row is invalid. Received: " + tag);
        }
        case  LAYOUT_BROWSESCREENITEM: {
          if ("layout/browsescreenitem_0".equals(tag)) {
            return new BrowsescreenitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browsescreenitem is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPAYMENTFRAGMENT: {
          if ("layout/card_payment_fragment_0".equals(tag)) {
            return new CardPaymentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_payment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTFRAGMENT: {
          if ("layout/checkout_fragment_0".equals(tag)) {
            return new CheckoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_fragment is invalid. Received: " + tag);
        }
        // comment, public_comment and reply_comment are three separate layouts with ids 22, 34 and
        // 35. Each is checked only against its own tag string.
        case  LAYOUT_COMMENT: {
          if ("layout/comment_0".equals(tag)) {
            return new CommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTUSFRAGMENT: {
          if ("layout/contact_us_fragment_0".equals(tag)) {
            return new ContactUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATIVEITEM: {
          if ("layout/creative_item_0".equals(tag)) {
            return new CreativeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for creative_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERNAVHEADER: {
          if ("layout/drawer_nav_header_0".equals(tag)) {
            return new DrawerNavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_nav_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCREENCATEGORY: {
          if ("layout/homescreencategory_0".equals(tag)) {
            return new HomescreencategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for homescreencategory is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCREENCATEGORYITEM: {
          if ("layout/homescreencategoryitem_0".equals(tag)) {
            return new HomescreencategoryitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for homescreencategoryitem is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILEPAYMENTFRAGMENT: {
          if ("layout/mobile_payment_fragment_0".equals(tag)) {
            return new MobilePaymentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_payment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONITEM: {
          if ("layout/notification_item_0".equals(tag)) {
            return new NotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSFRAGMENT: {
          if ("layout/notifications_fragment_0".equals(tag)) {
            return new NotificationsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSEDSESSIONPURCHASEDTICKET: {
          if ("layout/passed_session_purchased_ticket_0".equals(tag)) {
            return new PassedSessionPurchasedTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passed_session_purchased_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSEDSESSIONSPURCHASEDTICKETSFRAGMENT: {
          if ("layout/passed_sessions_purchased_tickets_fragment_0".equals(tag)) {
            return new PassedSessionsPurchasedTicketsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passed_sessions_purchased_tickets_fragment is invalid. Received: " + tag);
        }
        // The layout name contains a double underscore, profile__fragment. The tag literal here
        // must match that spelling character for character, and so must its entry in
        // InnerLayoutIdLookup; otherwise the check and getLayoutId disagree.
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile__fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile__fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICCOMMENT: {
          if ("layout/public_comment_0".equals(tag)) {
            return new PublicCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYCOMMENT: {
          if ("layout/reply_comment_0".equals(tag)) {
            return new ReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reply_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHUSERITEM: {
          if ("layout/search_user_item_0".equals(tag)) {
            return new SearchUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTLAYOUT: {
          if ("layout/testlayout_0".equals(tag)) {
            return new TestlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for testlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETABLESCREENCAROUSELVIEW: {
          if ("layout/ticketable_screen_carousel_view_0".equals(tag)) {
            return new TicketableScreenCarouselViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticketable_screen_carousel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETABLEVIDEOVIEW: {
          if ("layout/ticketable_video_view_0".equals(tag)) {
            return new TicketableVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticketable_video_view is invalid. Received: " + tag);
        }
        // Switch cases are matched by value, not by position. This case for 40 sits after those
        // for 38 and 39 with no effect on dispatch.
        case  LAYOUT_TICKETABLESCHEDULEITEM: {
          if ("layout/ticketablescheduleitem_0".equals(tag)) {
            return new TicketablescheduleitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticketablescheduleitem is invalid. Received: " + tag);
        }
        case  LAYOUT_UPCOMINGSESSIONPURCHASEDTICKET: {
          if ("layout/upcoming_session_purchased_ticket_0".equals(tag)) {
            return new UpcomingSessionPurchasedTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upcoming_session_purchased_ticket is invalid. Received: " + tag);
        }
        // Local id 42, the last case. Every case both returns a binding for the matching tag and
        // throws for any other tag, so a known id never reaches the final return null. A new case
        // has to keep that rule.
        case  LAYOUT_UPCOMINGSESSIONSPURCHASEDTICKETSFRAGMENT: {
          if ("layout/upcoming_sessions_purchased_tickets_fragment_0".equals(tag)) {
            return new UpcomingSessionsPurchasedTicketsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upcoming_sessions_purchased_tickets_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local id
    // present has a case that either returns or throws.
    return null;
  }

  /**
   * Overload that takes an array of root views. A null or empty array returns null at once, before
   * any lookup or tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, but the tag is taken from the first view only;
    // later views in the array are never inspected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag still throws here. The order matters: this
      // check runs before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For any layout id, known or not, this overload therefore ends by
      // returning null once the tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string such as "layout/comment_0" to
   * R.layout.comment. A null tag, or any string not put in InnerLayoutIdLookup, returns 0, the
   * same value the int lookups use to mean absent.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the HashMap is
    // filled on the first getLayoutId call rather than when this class loads. The JVM runs that
    // initializer only once, even if several threads make the first call at the same time.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a null Integer straight into the int return value
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a numeric id: 11 gives "viewModel" and 0 gives "_all". Any id
   * outside 0 to 15 gives null, because SparseArray.get returns null for absent keys. The first
   * call also initializes InnerBrLookup, in the same lazy way as getLayoutId.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, holding a fresh instance of the data binding
   * library's base adapters mapper. The capacity of 1 matches that single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for numeric property ids, keyed by int. The put calls below fill 16 entries, ids 0 to 15
   * with no gaps.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // The key is the only link between a number and its name. Renumbering an entry changes what
      // convertBrIdToString returns for both the old and the new number.
      sKeys.put(0, "_all");
      sKeys.put(1, "session");
      sKeys.put(2, "availability");
      sKeys.put(3, "liked");
      sKeys.put(4, "creative");
      sKeys.put(5, "notification");
      sKeys.put(6, "likesCount");
      sKeys.put(7, "selectableTicket");
      sKeys.put(8, "purchased");
      sKeys.put(9, "commentsCount");
      sKeys.put(10, "ticketable");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "comment");
      sKeys.put(13, "user");
      sKeys.put(14, "isScanned");
      sKeys.put(15, "messageData");
    }
  }

  /**
   * Holds the exact tag strings that the getDataBinder cases compare against, each paired with the
   * resource id whose lookup leads to that case. So getLayoutId(tag) followed by getDataBinder
   * with the same tag always lands in the case that accepts it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Example: "layout/about_fragment_0" gives R.layout.about_fragment.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, and case 1's tag check accepts the same
      // string.
      sKeys.put("layout/about_fragment_0", R.layout.about_fragment);
      sKeys.put("layout/activity_about_web_view_0", R.layout.activity_about_web_view);
      sKeys.put("layout/activity_add_to_cart_0", R.layout.activity_add_to_cart);
      sKeys.put("layout/activity_browse_0", R.layout.activity_browse);
      sKeys.put("layout/activity_cart_0", R.layout.activity_cart);
      sKeys.put("layout/activity_cart_row_0", R.layout.activity_cart_row);
      sKeys.put("layout/activity_checkout_0", R.layout.activity_checkout);
      sKeys.put("layout/activity_comment_replies_0", R.layout.activity_comment_replies);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_media_0", R.layout.activity_media);
      sKeys.put("layout/activity_my_tickets_0", R.layout.activity_my_tickets);
      sKeys.put("layout/activity_nav_drawer_items_fragment_0", R.layout.activity_nav_drawer_items_fragment);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_share_ticket_0", R.layout.activity_share_ticket);
      sKeys.put("layout/activity_ticketable_0", R.layout.activity_ticketable);
      sKeys.put("layout/add_to_cart_0", R.layout.add_to_cart);
      sKeys.put("layout/add_to_cart_row_0", R.layout.add_to_cart_row);
      sKeys.put("layout/browsescreenitem_0", R.layout.browsescreenitem);
      sKeys.put("layout/card_payment_fragment_0", R.layout.card_payment_fragment);
      sKeys.put("layout/checkout_fragment_0", R.layout.checkout_fragment);
      sKeys.put("layout/comment_0", R.layout.comment);
      sKeys.put("layout/contact_us_fragment_0", R.layout.contact_us_fragment);
      sKeys.put("layout/creative_item_0", R.layout.creative_item);
      sKeys.put("layout/drawer_nav_header_0", R.layout.drawer_nav_header);
      sKeys.put("layout/homescreencategory_0", R.layout.homescreencategory);
      sKeys.put("layout/homescreencategoryitem_0", R.layout.homescreencategoryitem);
      sKeys.put("layout/mobile_payment_fragment_0", R.layout.mobile_payment_fragment);
      sKeys.put("layout/notification_item_0", R.layout.notification_item);
      sKeys.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      sKeys.put("layout/passed_session_purchased_ticket_0", R.layout.passed_session_purchased_ticket);
      sKeys.put("layout/passed_sessions_purchased_tickets_fragment_0", R.layout.passed_sessions_purchased_tickets_fragment);
      sKeys.put("layout/profile__fragment_0", R.layout.profile__fragment);
      sKeys.put("layout/public_comment_0", R.layout.public_comment);
      sKeys.put("layout/reply_comment_0", R.layout.reply_comment);
      sKeys.put("layout/search_user_item_0", R.layout.search_user_item);
      sKeys.put("layout/testlayout_0", R.layout.testlayout);
      sKeys.put("layout/ticketable_screen_carousel_view_0", R.layout.ticketable_screen_carousel_view);
      sKeys.put("layout/ticketable_video_view_0", R.layout.ticketable_video_view);
      sKeys.put("layout/ticketablescheduleitem_0", R.layout.ticketablescheduleitem);
      sKeys.put("layout/upcoming_session_purchased_ticket_0", R.layout.upcoming_session_purchased_ticket);
      // Last of 42 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP and as the switch cases. A
      // layout added to only some of these places breaks either the tag check or getLayoutId for
      // that layout.
      sKeys.put("layout/upcoming_sessions_purchased_tickets_fragment_0", R.layout.upcoming_sessions_purchased_tickets_fragment);
    }
  }
}
