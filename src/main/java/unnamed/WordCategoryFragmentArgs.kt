/*
 * Carries one required category argument for a navigation destination and converts it to and from
 * a Bundle under the key "category". toBundle stores it as Parcelable or Serializable, depending
 * on which interface WordCategoryModel implements. fromBundle reads it back and rejects a missing
 * or null value. Equality and hashing depend only on the category, so instances built from equal
 * models compare equal.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fast.dic.dict.models.WordCategoryModel
import java.io.Serializable

class WordCategoryFragmentArgs(private val category: WordCategoryModel) : NavArgs {

    /**
     * Retrieve the current value of the property.
     */
    fun getCategory(): WordCategoryModel {
        return category
    }

    /**
     * Transform this instance into a new instance of type [android.os.Bundle].
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the runtime value, so every instance takes the
        // same branch; Parcelable wins when both interfaces apply.
        if(Parcelable::class.java.isAssignableFrom(WordCategoryModel::class.java)){
            result.putParcelable("category", this.category as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(WordCategoryModel::class.java)){
            result.putSerializable("category", this.category as Serializable)
        } else{
            throw UnsupportedOperationException(WordCategoryModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WordCategoryFragmentArgs) return false
        if (this.category != other.category) {
            return false
        }
        return true
    }

    override fun hashCode(): Int{
        return category.hashCode()
    }

    override fun toString(): String {
        return "WordCategoryFragmentArgs(category=$category)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WordCategoryFragmentArgs {
            // The class loader is set first so that the Bundle can unparcel the app's own model
            // class when it is read below.
            bundle.setClassLoader(WordCategoryFragmentArgs::class.java.classLoader)
            val __category : WordCategoryModel?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(WordCategoryModel::class.java) ||
            Serializable::class.java.isAssignableFrom(WordCategoryModel::class.java)) {
                    __category = bundle.get("category") as WordCategoryModel?
                    if (__category == null) {
                        throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(WordCategoryModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            return WordCategoryFragmentArgs(__category)
        }
    }
}
