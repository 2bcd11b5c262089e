/*
 * Backs a word list whose rows are dictionary entries, history entries or a translator prompt, and
 * can pad the list with blank rows so it fills the screen. The constructor and update both record
 * emptiness first. When padding is on, they then append blank rows up to a count derived from the
 * measured row height, the screen height and tolerance. getView restyles each row from its model,
 * and isEnabled keeps blank rows unclickable. Registering on the default EventBus lets a posted
 * Configuration change tolerance and rebuild the padded list through update.
 */
package fast.dic.dict.classes.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fast.dic.dict.R;
import fast.dic.dict.classes.FDLanguageWord;
import fast.dic.dict.models.WordsListModel;
import fast.dic.dict.utils.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WordsArrayAdapter extends ArrayAdapter<WordsListModel> {

  private Typeface mFontFaceType;
  private LayoutInflater mInflater;
  private final Context context;
  private final List<WordsListModel> itemsArrayList;
  private boolean mShowEmptyRows;
  private boolean isFromHome;
  /**
   * Added to the number of rows that fit on screen; it is set by calcTolerance, adjusted on
   * orientation changes and read by countOfEmptyRow each time the list is padded.
   */
  private int tolerance;

  /**
   * True when the last list seen held no items before padding, so getSize can report 0 even while
   * blank rows fill the adapter.
   */
  private boolean isCompleteEmpty;

  public WordsArrayAdapter(Context context,
                           List<WordsListModel> itemsArrayList,
                           String fontAddress,
                           boolean showEmptyRows,
                           boolean isfromhome) {
    super(context, R.layout.row, itemsArrayList);
    this.context = context;
    // Order matters here. Tolerance, the typeface and the inflater must be set before
    // fillRestOfListWithEmptyRow, because countOfEmptyRow inflates and measures a row with them.
    // Emptiness is checked before padding so that blank rows don't count as content.
    calcTolerance(isfromhome);
    isFromHome = isfromhome;
    mShowEmptyRows = showEmptyRows;
    mFontFaceType = Typeface.createFromAsset(context.getAssets(), fontAddress);
    mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    checkIsFullEmpty(itemsArrayList);
    EventBus.getDefault().register(this);
    if (showEmptyRows) {
      // When non-null, the caller's list is padded in place and kept, so the superclass and this
      // field share one list.
      this.itemsArrayList = fillRestOfListWithEmptyRow(itemsArrayList);
    } else {
      this.itemsArrayList = itemsArrayList;
    }
  }

  @SuppressWarnings("HardCodedStringLiteral")
  @SuppressLint("SetTextI18n")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    WordsListModel listModel = itemsArrayList.get(position);
    @SuppressLint("ViewHolder") View rowView;

    // A recycled convertView keeps its earlier visibility, colors and text, which is why every
    // view state below is set on each call.
    if (convertView == null) {
      rowView = mInflater.inflate(R.layout.row, parent, false);
    } else {
      rowView = convertView;
    }
    TextView translatorTitleTextView = (TextView) rowView.findViewById(R.id.translatorTitleTextView);
    TextView translatorLimitationTextView = (TextView) rowView.findViewById(R.id.translatorLimitationTextView);
    translatorTitleTextView.setVisibility(View.INVISIBLE);
    translatorLimitationTextView.setVisibility(View.INVISIBLE);
    TextView wordTextView = (TextView) rowView.findViewById(R.id.wordTextView);
    wordTextView.setTypeface(mFontFaceType);
    TextView meaningTextView = (TextView) rowView.findViewById(R.id.meaningTextView);
    meaningTextView.setTypeface(mFontFaceType);
    ImageView historyImageViewLeft = (ImageView) rowView.findViewById(R.id.historyImageViewLeft);
    ImageView historyImageViewRight = (ImageView) rowView.findViewById(R.id.historyImageViewRight);
    if (listModel.isHistory) {
      wordTextView.setBackgroundColor(Color.TRANSPARENT);
      meaningTextView.setBackgroundColor(Color.TRANSPARENT);
      rowView.setBackgroundColor(Color.parseColor("#FFFAE8"));
    } else {
      wordTextView.setBackground(rowView.getResources().getDrawable(R.drawable.item_selector_bg));
      meaningTextView.setBackground(rowView.getResources().getDrawable(R.drawable.item_selector_bg));
      rowView.setBackgroundColor(Color.WHITE);
    }
    String word = listModel.word;
    String meaning = listModel.meaning;
    View dividerView = rowView.findViewById(R.id.dividerView);
    // The divider shows under a row with no word that is not a translator row, and also when the
    // next row has no word. For example, at position 2 of five rows with row 3 blank, it is shown.
    // The size check keeps position + 1 in range for the last row.
    if (word == null && !listModel.isTranslator) {
      dividerView.setVisibility(View.VISIBLE);
    } else {
      dividerView.setVisibility(View.INVISIBLE);
    }


    // add extra divider if the next item is empty
    if (itemsArrayList.size() - 1 > position && itemsArrayList.get(position + 1).word == null) {
      dividerView.setVisibility(View.VISIBLE);
    }

    if (listModel.isTranslator) {
      //for translator
      translatorTitleTextView.setVisibility(View.VISIBLE);
      wordTextView.setVisibility(View.INVISIBLE);
      meaningTextView.setTextColor(Color.BLACK);

      // A logged-in user gets the tap prompt, plus a limit line with translatorCount when
      // isPurchasedPlan2 holds the string "false"; a signed-out user gets the signup prompt
      // instead.
      if (listModel.isLoggedin) {

        meaningTextView.setText(R.string.to_see_tranlate_click_on_text);

        rowView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        meaningTextView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        if(listModel.isPurchasedPlan2.equals("false")) {
          translatorLimitationTextView.setVisibility(View.VISIBLE);
          translatorLimitationTextView.setText(context.getString(R.string.translate_limitation_word_to_s,
                  FDLanguageWord.ReplaceNumbersToFarsi(String.valueOf(listModel.translatorCount))));
        }
      } else {
        // signup
        rowView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        meaningTextView.setText(R.string.signup_and_use_translator);
      }
      meaningTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
    } else {
      wordTextView.setText(word);
      meaningTextView.setText(meaning);
      wordTextView.setVisibility(View.VISIBLE);
      translatorTitleTextView.setVisibility(View.INVISIBLE);
      meaningTextView.setTextColor(rowView.getResources().getColor(R.color.subItemColor));
      // isEnglish picks the text directions and the side of the history icon: right for English
      // words, left otherwise, with the other icon always hidden.
      if (FDLanguageWord.isEnglish(word)) {
        // English word: word left-to-right, meaning right-to-left
        wordTextView.setTextDirection(View.TEXT_DIRECTION_LTR);
        meaningTextView.setTextDirection(View.TEXT_DIRECTION_RTL);

        if (listModel.isHistory) {
          historyImageViewRight.setVisibility(View.VISIBLE);
        } else {
          historyImageViewRight.setVisibility(View.INVISIBLE);
        }
        historyImageViewLeft.setVisibility(View.INVISIBLE);
      } else {
        // other word: word right-to-left, meaning left-to-right
        wordTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
        meaningTextView.setTextDirection(View.TEXT_DIRECTION_LTR);

        if (listModel.isHistory) {
          historyImageViewLeft.setVisibility(View.VISIBLE);
        } else {
          historyImageViewLeft.setVisibility(View.INVISIBLE);
        }
        historyImageViewRight.setVisibility(View.INVISIBLE);
      }
    }

    return rowView;
  }

  @Override public boolean isEnabled(int position) {
    // Rows with no word that are not translator rows, such as padding, are disabled; an index past
    // the end returns false rather than throwing.
    if (itemsArrayList != null && itemsArrayList.size() > position) {
      WordsListModel listModel = itemsArrayList.get(position);
      if (listModel.word != null || listModel.isTranslator)
        return true;
    }
    return false;
  }

  public boolean isCompleteEmpty() {
    return isCompleteEmpty;
  }

  private void setCompleteEmpty(boolean completeEmpty) {
    isCompleteEmpty = completeEmpty;
  }

  /**
   * Returns 0 when the list held no real items before padding, otherwise the full size including
   * any blank rows.
   */
  public int getSize() {
    if (isCompleteEmpty()) {
      return 0;
    }
    return itemsArrayList.size();
  }

  public void update(List<WordsListModel> itemsArrayList) {

    // removing all empty item in list
    for (Iterator<WordsListModel> iterator = itemsArrayList.iterator(); iterator.hasNext(); ) {
      WordsListModel listModel = iterator.next();
      if (listModel.isEmpty()) {
        iterator.remove();
      }
    }

    // avoid concurrency exception
    List<WordsListModel> words = new ArrayList<>(itemsArrayList);
    // Blank rows were already stripped from the argument in place. The copy keeps the items even
    // if the argument is the same object as the field, since clear would empty both.
    this.itemsArrayList.clear();
    checkIsFullEmpty(words);
    if (mShowEmptyRows) {
      this.itemsArrayList.addAll(fillRestOfListWithEmptyRow(words));
    } else {
      this.itemsArrayList.addAll(words);
    }
    notifyDataSetChanged();
  }

  /**
   * Appends blank rows until the list reaches countOfEmptyRow; a list already that long gets none,
   * and a null list becomes a new one.
   */
  private List<WordsListModel> fillRestOfListWithEmptyRow(List<WordsListModel> listModels) {
    int count = countOfEmptyRow();
    // make items not null
    if (listModels == null) {
      listModels = new ArrayList<>();
    }
    // fill rest of list with empty items
    for (int i = listModels.size(); i < count; i++) {
      listModels.add(new WordsListModel(true));
    }
    return listModels;
  }

  private int countOfEmptyRow() {
    @SuppressLint("InflateParams") View inflate = mInflater.inflate(R.layout.row, null, false);
    // set typeface
    TextView wordTextView = (TextView) inflate.findViewById(R.id.wordTextView);
    wordTextView.setTypeface(mFontFaceType);
    TextView meaningTextView = (TextView) inflate.findViewById(R.id.meaningTextView);
    meaningTextView.setTypeface(mFontFaceType);
    // measure view and determine height
    inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // The row is measured without constraints to get its natural height. For example, a 1920-pixel
    // screen and a 150-pixel row give 1920 / 150 = 12, and with tolerance -1 the target is 11, so
    // a three-item list gains eight blank rows.
    int itemHeight = inflate.getMeasuredHeight();
    int screenHeight = Util.getScreenHeight(context);

    try {
      // integer division; a zero item height falls back to the default below
      return Math.round(screenHeight / itemHeight) + tolerance;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 7;
  }

  /**
   * recalculate count of empty items when device is rotate to change orientation
   */
  @Subscribe
  public void onOrientationChangedMessage(Configuration config) {
    // adjust empty item count with orientation change to avoid list scrolling problem
    calcTolerance(isFromHome);
    // calcTolerance first restores the base value. Landscape then forces -1, while portrait adds
    // one, giving 0 from home and -1 otherwise. update then re-pads a copy of the current list
    // with the new count.
    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      tolerance = -1;
    } else {
      tolerance++;
    }
    update(new ArrayList<>(itemsArrayList));
  }

  /* -1 when shown from home, -2 otherwise;
     we need tolerance for list height calculation
    */
  private void calcTolerance(boolean isFromHome) {
    if (isFromHome) {
      tolerance = -1;
    } else {
      tolerance = -2;
    }
  }

  private void checkIsFullEmpty(List<WordsListModel> items) {
    if (items.size() == 0) {
      setCompleteEmpty(true);
    } else {
      setCompleteEmpty(false);
    }
  }
}
