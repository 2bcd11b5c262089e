/*
 * Inflates the code-login layout and gathers its twenty child views (back button, title and
 * description labels, two label/hint/input groups, link row, spinner, note card, main and
 * secondary buttons, toolbar container) into one immutable holder. The constructor is private, so
 * the static inflate method is the only way to get an instance. inflate looks up each view by ID
 * in a fixed order and stops at the first one that is absent. Callers then read the public final
 * fields and take the layout's outer view from getRoot().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import fast.dic.dict.R;
import fast.dic.dict.views.CustomProgressbar;

public final class CodeLoginBinding {
  /**
   * Private and reached only through getRoot(); typed FrameLayout because inflate casts the
   * inflated root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final MaterialButton editLink;

  @NonNull
  public final LinearLayout extraGroup;

  @NonNull
  public final TextView extraHint;

  @NonNull
  public final TextInputEditText extraInput;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final LinearLayout fieldGroup;

  @NonNull
  public final TextView fieldHint;

  @NonNull
  public final TextInputEditText fieldInput;

  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final LinearLayout links;

  @NonNull
  public final CustomProgressbar loadingSpinner;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final MaterialCardView noteCard;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final FrameLayout topToolbarContainer;

  /**
   * Called only from inflate after every lookup has returned a non-null view, so each field it
   * stores is a real view from the inflated layout.
   */
  private CodeLoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton backButton,
      @NonNull TextView descriptionLabel, @NonNull MaterialButton editLink,
      @NonNull LinearLayout extraGroup, @NonNull TextView extraHint,
      @NonNull TextInputEditText extraInput, @NonNull TextView extraLabel,
      @NonNull LinearLayout fieldGroup, @NonNull TextView fieldHint,
      @NonNull TextInputEditText fieldInput, @NonNull TextView fieldLabel,
      @NonNull LinearLayout links, @NonNull CustomProgressbar loadingSpinner,
      @NonNull MaterialButton mainButton, @NonNull MaterialCardView noteCard,
      @NonNull ImageView noteIcon, @NonNull TextView noteText,
      @NonNull MaterialButton secondaryButton, @NonNull TextView titleLabel,
      @NonNull FrameLayout topToolbarContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.descriptionLabel = descriptionLabel;
    this.editLink = editLink;
    this.extraGroup = extraGroup;
    this.extraHint = extraHint;
    this.extraInput = extraInput;
    this.extraLabel = extraLabel;
    this.fieldGroup = fieldGroup;
    this.fieldHint = fieldHint;
    this.fieldInput = fieldInput;
    this.fieldLabel = fieldLabel;
    this.links = links;
    this.loadingSpinner = loadingSpinner;
    this.mainButton = mainButton;
    this.noteCard = noteCard;
    this.noteIcon = noteIcon;
    this.noteText = noteText;
    this.secondaryButton = secondaryButton;
    this.titleLabel = titleLabel;
    this.topToolbarContainer = topToolbarContainer;
  }

  /**
   * Returns the outermost view of the inflated layout; inflate does not attach it to the parent,
   * so the caller must add it to whatever hosts the screen.
   */
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false for attachToRoot means the parent only supplies layout parameters and the view
   * tree is left unattached; LayoutInflater also accepts a null parent here.
   */
  public static CodeLoginBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_code_login, parent, false);
    // Holds the ID of the lookup in progress, so when the block is left early the code below knows
    // which view was missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with break; the
    // success path returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.back_button;
      // Each view is found under the inflated root by ViewFinder.findChildViewById, and a null
      // result is treated as a missing view; the casts assume the layout declares each ID with the
      // matching widget class.
      MaterialButton backButton = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.edit_link;
      MaterialButton editLink = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
      if (editLink == null) {
        break missingId;
      }

      id = R.id.extra_group;
      LinearLayout extraGroup = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (extraGroup == null) {
        break missingId;
      }

      id = R.id.extra_hint;
      TextView extraHint = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (extraHint == null) {
        break missingId;
      }

      id = R.id.extra_input;
      TextInputEditText extraInput = (TextInputEditText) ViewFinder.findChildViewById(id, rootView);
      if (extraInput == null) {
        break missingId;
      }

      id = R.id.extra_label;
      TextView extraLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.field_group;
      LinearLayout fieldGroup = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (fieldGroup == null) {
        break missingId;
      }

      id = R.id.field_hint;
      TextView fieldHint = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (fieldHint == null) {
        break missingId;
      }

      id = R.id.field_input;
      TextInputEditText fieldInput = (TextInputEditText) ViewFinder.findChildViewById(id, rootView);
      if (fieldInput == null) {
        break missingId;
      }

      id = R.id.field_label;
      TextView fieldLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.links;
      LinearLayout links = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (links == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      CustomProgressbar loadingSpinner = (CustomProgressbar) ViewFinder.findChildViewById(id, rootView);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.main_button;
      MaterialButton mainButton = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.note_card;
      MaterialCardView noteCard = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
      if (noteCard == null) {
        break missingId;
      }

      id = R.id.note_icon;
      ImageView noteIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.top_toolbar_container;
      FrameLayout topToolbarContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (topToolbarContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose outermost element is another view type
      // fails here with ClassCastException.
      return new CodeLoginBinding((FrameLayout) rootView, backButton, descriptionLabel, editLink,
          extraGroup, extraHint, extraInput, extraLabel, fieldGroup, fieldHint, fieldInput,
          fieldLabel, links, loadingSpinner, mainButton, noteCard, noteIcon, noteText,
          secondaryButton, titleLabel, topToolbarContainer);
    }
    // Turns the numeric ID into its resource name for the message; for example, a missing
    // R.id.links gives a name ending in "id/links".
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    // Callers get null only if Failures.fail returns instead of throwing.
    return null;
  }
}
