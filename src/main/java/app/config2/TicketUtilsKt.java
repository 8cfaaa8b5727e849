/*
 * Helpers for formatting dates and times in the city time zone, deciding ticket validity from the
 * date strings in a ticket's info, finding downloaded plan files on external storage, and small
 * text, hash, logging and app-launch tasks. Each ticket check first gets a zone from
 * ticketTimeZone and parses its date strings with DateParsing in that zone, so the zone only
 * decides how those strings map to instants. Date formatting reads AppConfig.instance and
 * MarkerUtils.getApp(), which must be ready before these calls. The class keeps no state of its
 * own.
 */
package app.config2;

import app.logging.LogFacade;
import app.menu.MenuDrawerItem;

import datetime.DateParsing;
import app.holder.ContainerViewHolder;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import app.logging.Logger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Base64;
import android.widget.TextView;

import fr.torrolix.catp.repo.model.PlanLine;
import fr.torrolix.catp.repo.model.PlanReseau;
import fr.torrolix.grandlac.legacy.model.TorrolixTicket;
import fr.torrolix.grandlac.legacy.model.TicketInfo;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class TicketUtilsKt {
	/**
	 * Joins the device-style date and time, both shown in the city time zone, with a single space.
	 */
	public static final String formatDateTime(Date date) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "<this>");
		return formatDate(date) + ' ' + formatTime(date);
	}

	/**
	 * Treats j as milliseconds since the epoch.
	 */
	public static final String formatDateTime(long j) {
		return formatDateTime(new Date(j));
	}

	public static final String formatDate(Date date) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "<this>");
		// Takes the date pattern from the device settings, then pins the zone to the configured
		// city so the day shown does not follow the device zone.
		DateFormat localHourFormat = android.text.format.DateFormat.getDateFormat(MarkerUtils.getApp());
		localHourFormat.setTimeZone(AppConfig.instance.getCityTimeZone());
		String format = localHourFormat.format(date);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(this)");
		return format;
	}

	public static final String formatTime(Date date) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "<this>");
		// Same approach as formatDate, using the device's 12- or 24-hour time pattern.
		DateFormat localHourFormat = android.text.format.DateFormat.getTimeFormat(MarkerUtils.getApp());
		localHourFormat.setTimeZone(AppConfig.instance.getCityTimeZone());
		String format = localHourFormat.format(date);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(this)");
		return format;
	}

	public static final String formatTime(long j) {
		return formatTime(new Date(j));
	}

	public static final boolean isNull(Object obj) {
		return obj == null;
	}

	public static final boolean isNotNull(Object obj) {
		return obj != null;
	}

	// The interceptor is not attached; the builder is returned unchanged
	public static final OkHttpClient.Builder withInterceptor(OkHttpClient.Builder builder, Interceptor interceptor) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interceptor, "interceptor");
		return builder;
	}

	public static final String bytesToHex(byte[] bytes) throws IOException {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, "<this>");
		// Joins each byte's two-digit form with no separator, prefix or postfix. A limit of -1
		// means no truncation, so the ellipsis is never added. A 16-byte digest gives 32
		// characters.
		return ArraysKt.joinToString(bytes, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
	}

	public static final String formatIsoTimestamp(Long timestamp) {
		Date date;
		// The formatter uses the JVM default time zone. A null timestamp yields null rather than a
		// string.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
		if (timestamp == null) {
			date = null;
		} else {
			date = new Date(timestamp.longValue());
		}
		return date == null ? null : formatter.format(date);
	}

	public static final void setHtmlText(final TextView textView, String bodyData) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bodyData, "bodyData");
		// Older releases only have the one-argument form, so the version check picks the call that
		// exists.
		textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(bodyData, 0) : Html.fromHtml(bodyData));
	}

	public static final void openPlayStore(Activity activity, String packageName) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
		try {
			// Tries the store app's market URI first. startActivity throws
			// ActivityNotFoundException when nothing can handle it, which the catch below handles.
			activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("market://details?id=", packageName))));
		} catch (ActivityNotFoundException e) {
			// No store app installed: fall back to the web page
			activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName))));
		}
	}

	public static final boolean launchAppIfInstalled(Activity activity, String packageName) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
		try {
			// Acts as the installed check. For an absent package it throws NameNotFoundException,
			// which is logged and reported as false, and no launch is attempted.
			activity.getPackageManager().getPackageInfo(packageName, 0);
			Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
			activity.startActivity(launchIntent);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(e);
			return false;
		}
	}

	public static final void logException(Throwable th, String TAG) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(TAG, "TAG");
		LogFacade.logObject(th);
	}

	public static final void logInfoWithTag(String str, String TAG) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(TAG, "TAG");
		// Builds messages of the form TAG : text. For example, tag Net and text ok give Net : ok.
		LogFacade.debug(TAG + " : " + str);
	}

	public static final void logDebug(Object obj, String TAG) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(TAG, "TAG");
		Logger.debug(TAG, obj.toString());
	}

	public static final boolean isPastEndDate(TorrolixTicket torrolixTicket) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(torrolixTicket, "<this>");
		TimeZone timezone = ticketTimeZone(torrolixTicket);
		// The zone does not change the instant returned; it only matters for parsing the end date
		// string.
		Date now = Calendar.getInstance(timezone).getTime();
		TicketInfo ticketInfo = torrolixTicket.getTicketInfo();
		String endDate = ticketInfo == null ? null : ticketInfo.getEndDate();
		Date parseDate = endDate == null ? null : DateParsing.parseDate(endDate, timezone);
		// Missing ticket info, a missing end date or a null parse result all count as past the
		// end.
		return parseDate == null || now.after(parseDate);
	}

	public static final boolean isTicketActiveNow(TorrolixTicket torrolixTicket) {
		Date end;
		Date start;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(torrolixTicket, "<this>");
		TimeZone timezone = ticketTimeZone(torrolixTicket);
		TicketInfo ticketInfo = torrolixTicket.getTicketInfo();
		String start2 = ticketInfo == null ? null : ticketInfo.getStartDate();
		if (start2 == null) {
			start = null;
		} else {
			start = DateParsing.parseDate(start2, timezone);
		}
		// Now is shifted one second ahead, so a ticket counts as active from one second before its
		// start until one second before its end. For example, with a start at 10:00:00 and now at
		// 09:59:59.5 the shifted time is 10:00:00.5, which is after the start.
		Date currentPlusOneSecond = new Date(System.currentTimeMillis() + 1000);
		TicketInfo ticketInfo2 = torrolixTicket.getTicketInfo();
		String end2 = ticketInfo2 == null ? null : ticketInfo2.getEndDate();
		if (end2 == null) {
			end = null;
		} else {
			end = DateParsing.parseDate(end2, timezone);
		}
		// Both bounds are strict and both dates must be present; a ticket lacking either is never
		// active.
		return start != null && end != null && currentPlusOneSecond.after(start) && currentPlusOneSecond.before(end);
	}

	public static final boolean isTicketExpired(TorrolixTicket torrolixTicket) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(torrolixTicket, "<this>");
		TimeZone timezone = ticketTimeZone(torrolixTicket);
		// As in isPastEndDate, the zone only affects how the date strings below are parsed.
		Date currentDate = Calendar.getInstance(timezone).getTime();
		TicketInfo ticketInfo = torrolixTicket.getTicketInfo();
		String ticketEndDate = ticketInfo == null ? null : ticketInfo.getTicketEndDate();
		Date parseDate = ticketEndDate == null ? null : DateParsing.parseDate(ticketEndDate, timezone);
		TicketInfo ticketInfo2 = torrolixTicket.getTicketInfo();
		String endDate = ticketInfo2 == null ? null : ticketInfo2.getEndDate();
		Date parseDate2 = endDate == null ? null : DateParsing.parseDate(endDate, timezone);
		// The ticket end date wins over the end date; a ticket without either is expired
		if (parseDate == null) {
			if (parseDate2 == null) {
				return true;
			}
			parseDate = parseDate2;
		}
		// The test is strictly after, so at the exact end instant the ticket is not yet expired.
		return currentDate.after(parseDate);
	}

	public static final TimeZone ticketTimeZone(TorrolixTicket torrolixTicket) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(torrolixTicket, "<this>");
		TicketInfo ticketInfo = torrolixTicket.getTicketInfo();
		String zoneId = ticketInfo == null ? null : ticketInfo.getTimezone();
		TimeZone parseTimeZone = zoneId == null ? null : DateParsing.parseTimeZone(zoneId);
		// Falls back to the ticket's own timezone when the info has none or it parses to null. A
		// null ticket timezone makes the not-null check throw.
		if (parseTimeZone == null) {
			String zoneId2 = torrolixTicket.getTimezone();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zoneId2, "timezone");
			return DateParsing.parseTimeZone(zoneId2);
		}
		return parseTimeZone;
	}

	public static final boolean isCurrentNetwork(String str) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
		// Case-insensitive match against a fixed network name. Both sides are lowercased with the
		// default locale.
		String networkName = "citura".toLowerCase();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(networkName, "(this as java.lang.String).toLowerCase()");
		String lowerCase = str.toLowerCase();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
		return kotlin.jvm.internal.Intrinsics.areEqual(networkName, lowerCase);
	}

	// Position right after the menu item titled beforeItem, or the end of the list
	public static final int indexAfterItem(GroupAdapter<ContainerViewHolder> itemAdapter, String beforeItem) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemAdapter, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(beforeItem, "beforeItem");
		// An empty adapter returns 0 at once; otherwise the items are scanned from the top.
		int itemCount = itemAdapter.getItemCount();
		if (itemCount == 0) {
			return 0;
		}
		int count = itemAdapter.getItemCount();
		if (count > 0) {
			int i = 0;
			while (true) {
				int index = i + 1;
				// Items that are not MenuDrawerItem are passed over. For items A, B, C and
				// beforeItem B the match is at 1, so 2 is returned. With no match the loop ends
				// and the item count, 3, is returned.
				Item item = itemAdapter.getItem(i);
				if (!(item instanceof MenuDrawerItem) || !kotlin.jvm.internal.Intrinsics.areEqual(((MenuDrawerItem) item).getTitle(), beforeItem)) {
					if (index >= count) {
						break;
					}
					i = index;
				} else {
					return index;
				}
			}
		}
		return itemAdapter.getItemCount();
	}

	public static final void addOpenAppItem(GroupAdapter<ContainerViewHolder> itemAdapter, final Activity activity) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemAdapter, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
		// Launches the partner app, or opens its store page when it is not installed
		final class OpenAppAction extends Lambda implements Function0 {
			@Override
			public Object invoke() {
				launchOrOpenStore();
				return Unit.INSTANCE;
			}

			public final void launchOrOpenStore() {
				// A false result means the package lookup failed, so the store page is opened
				// instead.
				if (!launchAppIfInstalled(activity, "clicapack.com.clicapackapp.GEA")) {
					openPlayStore(activity, "clicapack.com.clicapackapp.GEA");
				}
			}

			public OpenAppAction() {
				super(0);
			}
		}
		// Appends the item at the end of the adapter, with the action above attached.
		itemAdapter.add(new MenuDrawerItem("Partner App", "http://partner-app.example/admin/data/logo_home.png", false, new OpenAppAction(), 4, null));
	}

	public static final String extractFirstField(String str) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
		int startIndex = 1;
		// Takes the text from the second character up to the first comma, so (12, 34) gives 12.
		// With no comma, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		String substring = str.substring(startIndex, StringsKt.indexOf(str, ",", 0, false));
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
		return substring;
	}

	public static final String extractTrailingField(String str) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
		// Starts two characters after the first comma, skipping the comma and one separator, and
		// stops two characters before the end. For example, (12, 34)] gives 34. Input too short
		// for these offsets makes substring throw.
		int startIndex = StringsKt.indexOf(str, ",", 0, false) + 2;
		String substring = str.substring(startIndex, str.length() - 2);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
		return substring;
	}

	public static final String lastSegmentOfLine(PlanLine planLine) {
		String url;
		if (planLine == null) {
			url = null;
		} else {
			url = planLine.getUrl();
		}
		// Returns the literal text null, not a null reference, when the plan or its URL is
		// missing, so callers always get a string.
		return url == null ? "null" : lastPathSegment(url);
	}

	public static final String lastSegmentOfNetwork(PlanReseau planReseau) {
		String url;
		if (planReseau == null) {
			url = null;
		} else {
			url = planReseau.getUrl();
		}
		return url == null ? "null" : lastPathSegment(url);
	}

	public static final File getLineFile(PlanLine planLine) {
		File existingFile;
		if (planLine == null) {
			existingFile = null;
		} else {
			// A file is only resolved when the checksum is present and the stored file exists;
			// otherwise the result is null.
			existingFile = resolveExistingFile(lastSegmentOfLine(planLine), planLine.getChecksum());
		}
		return existingFile;
	}

	public static final File getNetworkFile(PlanReseau planReseau) {
		File existingFile;
		if (planReseau == null) {
			existingFile = null;
		} else {
			existingFile = resolveExistingFile(lastSegmentOfNetwork(planReseau), planReseau.getChecksum());
		}
		return existingFile;
	}

	public static final String lastPathSegment(String str) {
		String last;
		List<String> split;
		if (str == null) {
			last = null;
		} else {
			// Splits on every slash and keeps the last piece, so maps/lines/plan.pdf gives
			// plan.pdf. Text without a slash is returned whole.
			split = new Regex("/").split(str, 0);
			last = split == null ? null : CollectionsKt.lastOrNull(split);
		}
		return last == null ? "null" : last;
	}

	public static final File resolveExistingFile(String str, String str2) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
		// A null checksum means no file can be located, so null is returned without touching
		// storage.
		if (str2 == null) {
			return null;
		}
		// Passes the checksum and the name to AppStorage to get the candidate path.
		File externalFileInFolder = AppStorage.instance.getExternalFileInFolder(str2, str);
		// Only an existing regular file counts; a missing path or a directory gives null.
		if (externalFileInFolder.isFile()) {
			return externalFileInFolder;
		}
		return null;
	}

	public static final String formatIsoForDisplay(String str) {
		Date date;
		// Parsing and output both use the device default locale and the JVM default time zone.
		// Null or unparseable input yields an empty string, after the parse error is printed.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
		if (str != null) {
			try {
				date = simpleDateFormat.parse(str);
				// The output is day, full month name and year, then the French word à and the time
				// with h between hours and minutes, such as 14h05.
				String format = new SimpleDateFormat("dd MMMM yyyy à HH'h'mm", Locale.getDefault()).format(date);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "formatter.format(date)");
				return format;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		String str2 = "";
		return str2;
	}

	public static final String md5Hex(String str) throws IOException, NoSuchAlgorithmException {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
		// MD5 over the UTF-8 bytes gives a 16-byte digest, which bytesToHex turns into 32
		// lowercase hex characters.
		MessageDigest instance = MessageDigest.getInstance("MD5");
		String str2 = str;
		byte[] bytes = str2.getBytes(Charsets.UTF_8);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
		byte[] digest = instance.digest(bytes);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(digest, "bytes");
		return bytesToHex(digest);
	}

	public static final String decodeBase64(String str) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
		String decoded;
		try {
			// Malformed input makes decode throw IllegalArgumentException, which is logged and
			// replaced by an empty string.
			byte[] bytes = Base64.decode(str, 0);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "decode(this, Base64.DEFAULT)");
			decoded = new String(bytes, Charsets.UTF_8);
		} catch (Exception e) {
			Logger.error(e);
			decoded = "";
		}
		return decoded;
	}

	public static final long parseIsoToEpochSeconds(String str) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
		try {
			// Parses in the JVM default time zone; the locale does not change this all-numeric
			// pattern. Any failure returns 0.
			Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(str);
			// Integer division drops the milliseconds, so 1500 ms gives 1.
			return date.getTime() / 1000;
		} catch (Exception e) {
			return 0;
		}
	}
}
