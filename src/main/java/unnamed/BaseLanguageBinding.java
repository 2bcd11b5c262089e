/*
 * Abstract binding that holds non-null references to the pieces of one layout: two
 * LanguageOptionBinding choices, a continue button, several labels, a logo image, two linear
 * layouts and an FDStepDots view. A concrete subclass supplies every reference through the
 * constructor. The binding component, root view and local field count go unchanged to BindingBase.
 * The fields are final, so the set of views is fixed for the binding's lifetime.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import fast.dic.dict.views.FDStepDots;

public abstract class BaseLanguageBinding extends BindingBase {
	
		public static final int LAYOUT_ID = 0;
	
		@NonNull
		public final LinearLayout actionsLayout;
		@NonNull
		public final MaterialButton continueButton;
		@NonNull
		public final TextView descriptionLabel;
		/**
		 * This is a nested binding, not a view, so its own views are reached through it. The same
		 * holds for persianButton.
		 */
		@NonNull
		public final LanguageOptionBinding englishButton;
		@NonNull
		public final TextView languageTitleLabel;
		@NonNull
		public final ImageView logoIv;
		@NonNull
		public final LinearLayout notLoggedInView;
		@NonNull
		public final LanguageOptionBinding persianButton;
		@NonNull
		public final FDStepDots stepDots;
		@NonNull
		public final TextView titleLabel;
	
		public BaseLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
				LinearLayout actionsLayout,
				MaterialButton continueButton,
				TextView descriptionLabel,
				LanguageOptionBinding englishButton,
				TextView languageTitleLabel,
				ImageView logoIv,
				LinearLayout notLoggedInView,
				LanguageOptionBinding persianButton,
				FDStepDots stepDots,
				TextView titleLabel
				) {
			super(_bindingComponent, _root, _localFieldCount);
		
			this.actionsLayout = actionsLayout;
			this.continueButton = continueButton;
			this.descriptionLabel = descriptionLabel;
			this.englishButton = englishButton;
			this.languageTitleLabel = languageTitleLabel;
			this.logoIv = logoIv;
			this.notLoggedInView = notLoggedInView;
			this.persianButton = persianButton;
			this.stepDots = stepDots;
			this.titleLabel = titleLabel;
		}
}
