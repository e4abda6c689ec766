/*
 * Packs many small callbacks into one class. An int mode fixed by the constructor picks the branch
 * that the validation, mapping and bundle-restoring methods take, and thirty shared instances
 * cover modes 0 to 29. The validators c and isValid accept a value only if it is non-empty,
 * non-negative or positive, depending on the mode. The apply method maps an object to one of its
 * parts, and fromBundle rebuilds either track-selection parameters or colour info. The methods a,
 * d, extract and then take the same path whatever the mode. A mode not named in a switch falls to
 * that switch's default branch, which casts the argument to that branch's type.
 */
package com.google.android.exoplayer2.trackselection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smaato.sdk.core.config.Param;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.yandex.div.json.ParsingException;

import java.util.List;

import checks.NullChecks;

import listener.MraidActionListenerImpl;

import model.ChipCalculator;
import model.CountModel;
import model.DeleteCallback;
import model.InputModel;
import model.LabelModel;
import model.LibraryItem2;
import model.LibraryPagingSource;
import model.ListEntry;
import model.ListModel;
import model.MraidTarget;
import model.OffsetModel;
import model.RatioModel;
import model.SizeModel;
import model.SpacingModel;
import model.TextModel;
import model.TitleModel;
import model.VastPlayer;

import runtime.Defaults;

import screen.ActivityMapper;

import threading.MainThreadChecker;

import validation.CalendarParamsParser;
import validation.ListValidator;
import validation.Validators;

import webview.TwoPartExpandWebViewClient;

public final class h_2
        implements Bundleable.Creator,
        LibraryVersionComponent.VersionExtractor,
        SuccessContinuation,
        Function,
        CheckedFunction,
        MainThreadChecker,
        TwoPartExpandWebViewClient,
        CalendarParamsParser,
        Validators.Callback,
        ListValidator {
  // Selects which of the merged behaviours this instance performs.
  public final int c;

  /**
   * Shared instances for modes 0 to 29, one per field from d to G; the mode number, not the field
   * name, decides each method's branch.
   */
  public static final h_2 d = new h_2(0);

  public static final h_2 e = new h_2(1);

  public static final h_2 f = new h_2(2);

  public static final h_2 g = new h_2(3);

  public static final h_2 h = new h_2(4);

  public static final h_2 i = new h_2(5);

  public static final h_2 j = new h_2(6);

  public static final h_2 k = new h_2(7);

  public static final h_2 l = new h_2(8);

  public static final h_2 m = new h_2(9);

  public static final h_2 n = new h_2(10);

  public static final h_2 o = new h_2(11);

  public static final h_2 p = new h_2(12);

  public static final h_2 q = new h_2(13);

  public static final h_2 r = new h_2(14);

  public static final h_2 s = new h_2(15);

  public static final h_2 t = new h_2(16);

  public static final h_2 u = new h_2(17);

  public static final h_2 v = new h_2(18);

  public static final h_2 w = new h_2(19);

  public static final h_2 x = new h_2(20);

  public static final h_2 y = new h_2(21);

  public static final h_2 z = new h_2(22);

  public static final h_2 A = new h_2(23);

  public static final h_2 B = new h_2(24);

  public static final h_2 C = new h_2(25);

  public static final h_2 D = new h_2(26);

  public static final h_2 E = new h_2(27);

  public static final h_2 F = new h_2(28);

  public static final h_2 G = new h_2(29);

  /**
   * Returns true only when called on the thread whose looper is the main looper; on a thread with
   * no looper, myLooper gives null, so the result is false.
   */
  public boolean a() {
    MainThreadChecker mainThreadChecker = Defaults.mainThreadChecker;
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Validates one value by mode. Mode 10 accepts anything. Modes 12, 13 and 17 to 20 need a string
   * of at least one character. Mode 25 needs a double above 0, and mode 26 an int above 0. Every
   * other mode, including modes not listed, needs an int of 0 or more. For example, mode 26
   * rejects 0 while mode 14 accepts it.
   */
  @Override
  public boolean c(Object value) {
    int kind = c;
    // Returned by every branch whose check fails, so a failed check yields false.
    boolean fallback = false;
    switch (kind) {
      case 10: {
        CalendarParamsParser<?> alwaysValid = Validators.ALWAYS_VALID;
        return true;
      }
      case 12: {
        String text = (String) value;
        TextModel textModel = TextModel.INSTANCE;
        // The string is checked for null before its length is read.
        NullChecks.checkNotNull(text, "it");
        return text.length() >= 1 ? true : fallback;
      }
      case 13: {
        String text = (String) value;
        CalendarParamsParser<String> textValidator = InputModel.TEXT_VALIDATOR;
        NullChecks.checkNotNull(text, "it");
        return text.length() >= 1 ? true : fallback;
      }
      case 14: {
        // The cast and unboxing throw if the value is null or not an Integer, before any
        // comparison runs.
        int intValue = (Integer) value;
        CountModel.Companion countCompanion = CountModel.Companion;
        return intValue >= 0 ? true : fallback;
      }
      case 15: {
        int intValue = (Integer) value;
        DeleteCallback.Companion deleteCompanion = DeleteCallback.Companion;
        return intValue >= 0 ? true : fallback;
      }
      case 16: {
        int intValue = (Integer) value;
        DeleteCallback.Companion deleteCompanion = DeleteCallback.Companion;
        return intValue >= 0 ? true : fallback;
      }
      case 17: {
        String text = (String) value;
        LabelModel labelModel = LabelModel.INSTANCE;
        NullChecks.checkNotNull(text, "it");
        return text.length() >= 1 ? true : fallback;
      }
      case 18: {
        String text = (String) value;
        TitleModel titleModel = TitleModel.INSTANCE;
        NullChecks.checkNotNull(text, "it");
        return text.length() >= 1 ? true : fallback;
      }
      case 19: {
        String text = (String) value;
        LibraryPagingSource pagingSource = LibraryPagingSource.INSTANCE;
        NullChecks.checkNotNull(text, "it");
        return text.length() >= 1 ? true : fallback;
      }
      case 20: {
        String text = (String) value;
        LibraryPagingSource.Entry pagingEntry = LibraryPagingSource.Entry.INSTANCE;
        NullChecks.checkNotNull(text, "it");
        return text.length() >= 1 ? true : fallback;
      }
      case 22: {
        int intValue = (Integer) value;
        SpacingModel.Companion spacingCompanion = SpacingModel.Companion;
        return intValue >= 0 ? true : fallback;
      }
      case 23: {
        int intValue = (Integer) value;
        MraidTarget.Companion targetCompanion = MraidTarget.Companion;
        return intValue >= 0 ? true : fallback;
      }
      case 25: {
        double doubleValue = (Double) value;
        RatioModel ratioModel = RatioModel.INSTANCE;
        // Strictly greater than zero, so 0.0 fails while 0.5 passes.
        return doubleValue > 0.0 ? true : fallback;
      }
      case 26: {
        int intValue = (Integer) value;
        CalendarParamsParser<Integer> valueValidator = ChipCalculator.VALUE_VALIDATOR;
        return intValue > 0 ? true : fallback;
      }
      case 27: {
        int intValue = (Integer) value;
        OffsetModel offsetModel = OffsetModel.INSTANCE;
        return intValue >= 0 ? true : fallback;
      }
      // Reached by every mode not listed above, such as 11, 21 or 29; the value must be an Integer
      // of at least 0.
      default: {
        int intValue = (Integer) value;
        MraidActionListenerImpl<Integer> defaultListener = SizeModel.DEFAULT_LISTENER;
        return intValue >= 0 ? true : fallback;
      }
    }
  }

  /**
   * Accepts a list only if it is non-null and holds at least one element. Modes 21 and 24 and all
   * other modes apply this same test, so an empty list gives false whatever the mode.
   */
  @Override
  public boolean isValid(List list) {
    int kind = c;
    boolean fallback = false;
    switch (kind) {
      case 21: {
        LibraryItem2.Entry itemEntry = LibraryItem2.Entry.INSTANCE;
        NullChecks.checkNotNull(list, "it");
        return list.size() >= 1 ? true : fallback;
      }
      case 24: {
        VastPlayer vastPlayer = VastPlayer.INSTANCE;
        NullChecks.checkNotNull(list, "it");
        return list.size() >= 1 ? true : fallback;
      }
      default: {
        ListValidator<ListEntry> itemsValidator = ListModel.ITEMS_VALIDATOR;
        NullChecks.checkNotNull(list, "it");
        return list.size() >= 1 ? true : fallback;
      }
    }
  }

  public h_2(int i) {
    c = i;
  }

  /**
   * Maps the input by mode: mode 4 takes the advertising id, mode 5 a parameter's name, and mode 6
   * the result of ActivityMapper.map. Any other mode passes the input as a String to
   * RegistryXmlParser.c.
   */
  @Override
  public Object apply(Object input) {
    switch (c) {
        case 4 :
          return ((GoogleAdvertisingClientInfo) input).getAdvertisingId();
        case 5 :
          return ((Param) input).getName();
        case 6 :
          return ActivityMapper.map((Activity) input);
        default:
          return RegistryXmlParser.c((String) input);
    }
  }

  /**
   * Ignores the parsing error whatever the mode: nothing is recorded or rethrown.
   */
  @Override
  public void d(ParsingException exception) {
  }

  /**
   * Returns the string that FirebaseCommonRegistrar.a derives from the given Context; the mode
   * plays no part.
   */
  @Override
  public String extract(Object context) {
    return FirebaseCommonRegistrar.a((Context) context);
  }

  /**
   * Restores an object from a Bundle: mode 0 builds TrackSelectionParameters, and every other mode
   * builds ColorInfo through ColorInfo.a.
   */
  @Override
  public Bundleable fromBundle(Bundle bundle) {
    int i = c;
    switch (i) {
        case 0:
          return TrackSelectionParameters.fromBundle(bundle);
        default:
          return ColorInfo.a(bundle);
    }
  }

  /**
   * Continues a task by passing the fetch response, cast to ConfigFetchHandler.FetchResponse, to
   * FirebaseRemoteConfig.a and returning its Task; the mode plays no part.
   */
  @Override
  public Task then(Object response) {
    return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) response);
  }
}
