package fast.dic.dict.generators;

import android.content.Context;
import android.text.TextUtils;

import fast.dic.dict.R;
import fast.dic.dict.classes.FDWordCategory;
import fast.dic.dict.managers.FDCouchbaseLiteManager;
import fast.dic.dict.models.EnglishMeaningModel;
import fast.dic.dict.models.EnglishSearchResultModel;
import fast.dic.dict.models.EnglishSynonymsAntonymsModel;
import fast.dic.dict.models.PersianSearchResultModel;
import fast.dic.dict.models.PersianSynonymsAntonyms;
import fast.dic.dict.models.PhoneticModel;
import fast.dic.dict.models.SearchResultModel;
import fast.dic.dict.models.SentenceModel;

import java.util.ArrayList;
import java.util.List;

import model.TranslateModel;

/**
 * Holds no state: every method is static and rebuilds its markup from its arguments on each call.
 */
public class FDHtmlGenerator {
    /**
     * Returns an empty list when neither result has content, otherwise exactly two entries: the
     * headword, then the share text. The text opens with the localized label and the word, has one
     * line per meaning, and ends with the website URL resource followed by the word. English wins
     * when both results are present.
     */
    public static List<String> getWordMeaningForSharing(SearchResultModel searchResult, Context context) {
        List<String> returnValue = new ArrayList<>();
        StringBuilder meanings = new StringBuilder();
        String word = "";
        // The English branch needs both the model and its word to be non-null; otherwise the
        // Persian list is tried.
        EnglishSearchResultModel en = searchResult.englishSearchResultModel;
        if (en != null && en.word != null) {
            word = en.word;
            meanings.append(context.getString(R.string.word_meanings) + word);
            meanings.append(". \n");
            for (EnglishMeaningModel meaningItem : en.meanings) {
                // A part-of-speech prefix is written only for a single tag, e.g. pos ["noun"] and
                // meaning "greeting" give "noun greeting. \n"; with no tags or several, only the
                // meaning is written.
                if (meaningItem.pos.size() == 1) {
                    meanings.append(meaningItem.pos.get(0));
                    meanings.append(" ");
                }
                meanings.append(meaningItem.meaning);
                meanings.append(". \n");
            }
        } else if (searchResult.persianSearchResultModel != null && searchResult.persianSearchResultModel.size() > 0) {
            // The headword comes from the first Persian entry only, and that entry heads the whole
            // share text.
            word = searchResult.persianSearchResultModel.get(0).wordDetail.word;
            meanings.append(context.getString(R.string.word_meanings) + word);
            meanings.append(". \n");
            for (PersianSearchResultModel persianItem : searchResult.persianSearchResultModel) {
                // A single-tag entry gets an extra "pos pe_meanings. \n" line before its meaning,
                // and every entry ends with a blank line.
                if (persianItem.wordDetail.pos.size() == 1) {
                    meanings.append(persianItem.wordDetail.pos.get(0));
                    meanings.append(" ");
                    meanings.append(persianItem.wordDetail.pe_meanings);
                    meanings.append(". \n");
                }
                meanings.append(persianItem.meaning);
                meanings.append(". \n\n");
            }
        } else {
            // The empty list tells callers there is nothing to share, so they must check its size
            // before reading index 0 or 1.
            return returnValue;
        }
        // The word is appended straight after the URL resource with no separator, so the resource
        // must end exactly where the word belongs.
        meanings.append(context.getString(R.string.word_meaning_website_url)).append(word);

        returnValue.add(word);
        returnValue.add(meanings.toString());

        return returnValue;
    }

    /**
     * The stylesheet link comes before the html tag, and the script sits at the end of the body so
     * that it runs after the result markup has been parsed.
     */
    public static String GenerateEnglish(EnglishSearchResultModel model, Context context) {
        return
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/html/style-results.css\"/>" +
                        "<html>" +
                        "<body class=\"english\">" + GenerateEnglishBlock(model, context) +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/html/general.min.js\"></script>" +
                        "</body>" +
                        "</html>";
    }

    public static String GenerateEnglishBlock(EnglishSearchResultModel model, Context context) {

        //header section
        String header = "";
        // A null model yields an empty block, so GenerateEnglish still returns a complete page
        // shell.
        if (model == null)
            return header;
        String selected = "";
        // The favourites database is opened and queried each time a block is built; a match adds
        // the "selected" CSS class to the star link.
        if (FDCouchbaseLiteManager.getInstance(context).wordExists(model.word_id, FDWordCategory.English(), FDCouchbaseLiteManager.DatabaseType.Favourite, FDCouchbaseLiteManager.getInstance(context).openDatabase()))
            selected = "selected";

        header =
                "<header>" +
                        "<div class=\"word\">" + model.word.substring(0, 1).toUpperCase() + model.word.substring(1) +
                        "<a href=\"#\" id=\"a" + model.word_id + "\" onclick=\"window.location='fav://english/" + model.word_id + "'\" class=\"favourite " + selected + "\"></a>" +
                        "</div>" +
                        "<div class=\"audios\">" +
                        GenerateEnglishAudios(model) +
                        "</div>" +
                        GenerateEnglishPoses(model);
        // Each verb form appears only when it is non-null and non-empty, each under its own
        // Persian caption.
        if (model.infinitive != null && !model.infinitive.isEmpty())
            header +=
                    "<div class=\"extra\"><strong>" + model.infinitive + "</strong><span>(مصدر)</span></div>";

        if (model.simple_past != null && !model.simple_past.isEmpty())
            header += "<div class=\"extra\"><strong>" + model.simple_past + "</strong><span>(زمان گذشته ساده)</span></div>";

        if (model.past_participle != null && !model.past_participle.isEmpty())
            header += "<div class=\"extra\"><strong>" + model.past_participle + "</strong><span>(قسمت سوم فعل)</span></div>";

        header += GenerateEnglishPhonetics(model.phonetics);

        header += generateEnglishSynonymsAntonyms(model.english_synonyms_antonyms);

        // The header closes after the phonetics and synonyms, so the meaning lists that follow sit
        // outside it.
        header += "</header>";

//      ***grouped meaning section***
        header += GenerateEnglishMeanings(model);

        return header;
    }

    public static String GenerateEnglishAudios(EnglishSearchResultModel modelPart) {
        String html = "";

        //audio section
        for (String item : modelPart.audios.american)
            html += "<a href=\"#\" onclick=\"window.location='sound-am://" + modelPart.word_id + "__________" + item + "'\" class=\"sound-am\"></a>";

        for (String item : modelPart.audios.british)
            html += "<a href=\"#\" onclick=\"window.location='sound-br://" + modelPart.word_id + "__________" + item + "'\" class=\"sound-br\"></a>";
        return html;
    }

    /**
     * Only the first meaning's tags are checked. With more than one, they are shown space-joined
     * in the header, e.g. ["noun","verb"] gives "noun verb". A single tag is instead shown beside
     * each meaning by GenerateEnglishPos.
     */
    public static String GenerateEnglishPoses(EnglishSearchResultModel modelPart) {
        if (modelPart.meanings.get(0).pos.size() > 1) {
            String html = "<div class=\"pos\">";
            html += TextUtils.join(" ", modelPart.meanings.get(0).pos);
            html += " </div>";
            return html;
        }
        return "";
    }

    /**
     * Each variant is rendered only when non-null, so an empty string still produces a labelled
     * block.
     */
    public static String GenerateEnglishPhonetics(PhoneticModel phoneticModel) {
        String html = "";
        //phonetic section
        if (phoneticModel.amr_phonetics != null)
            html += " <div class=\"phonetic\"> <span>American English phonetic:</span> " +
                    "<strong> " + phoneticModel.amr_phonetics + "</strong>" +
                    "</div>";
        if (phoneticModel.eng_phonetics != null)
            html += " <div class=\"phonetic\"> <span>British English phonetic:</span> " +
                    "<strong> " + phoneticModel.eng_phonetics + "</strong>" +
                    "</div>";

        return html;
    }

    /**
     * Builds one list per meaning. More than two example sentences adds the js-definitions and
     * is-showing-less classes, which pair with the gradient and more-sentences controls that
     * GenerateEnglishSentences adds at the same threshold.
     */
    public static String GenerateEnglishMeanings(EnglishSearchResultModel modelPart) {
        String html = "";
        for (EnglishMeaningModel item : modelPart.meanings) {
            html += "<ul class=\"translation\">";
            if (item.sentences.size() > 2)
                html += "<li class=\"js-definitions is-showing-less\">";
            else
                html += "<li>";
            html += "<span>" +
                    GenerateEnglishPos(item.pos) +
                    "</span>" +
                    item.meaning +
                    GenerateEnglishSentences(item.sentences) +
                    "</li>" +
                    "</ul>";
        }
        return html;
    }

    /**
     * Returns an empty string for zero or several tags, the reverse of the GenerateEnglishPoses
     * condition, so a tag is shown either in the header or per meaning, never both.
     */
    public static String GenerateEnglishPos(List<String> poses) {
        if (poses.size() == 1) {
            return "<span>" + poses.get(0) + "</span>";
        }
        return "";
    }

    /**
     * Each sentence shows English first, then Persian. Three sentences give the gradient and the
     * more-sentences control; two or fewer give neither.
     */
    public static String GenerateEnglishSentences(List<SentenceModel> senences) {
        if (senences.size() == 0)
            return "";

        String html = "<div class=\"sentences js-sentences\">";

        for (SentenceModel item : senences)
            html += "<ul class=\"result__sentences\">" +
                    "<li>- " + item.english + "</li>" +
                    "<li>- " + item.persian + "</li>" +
                    "</ul>";

        html += "</div>";

        if (senences.size() > 2)
            html += "<div class=\"gradient js-gradient\"></div>" +
                    "<div class=\"more-sentence-wrapper\"><span class=\"more-sentences js-more-sentences\">مشاهده نمونه جمله بیشتر</span></div>";

        return html;
    }

    /**
     * Uses the same shell as GenerateEnglish, with body class "persian" so the stylesheet can
     * switch direction and styling.
     */
    public static String GeneratePersian(List<PersianSearchResultModel> model, Context context) {
        return
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/html/style-results.css\"/>" +
                        "<html>" +
                        "<body class=\"persian\">" + GeneratePersianBlock(model, context) +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/html/general.min.js\"></script>" +
                        "</body>" +
                        "</html>";
    }

    /**
     * A header is written only for entries whose word is non-null, while every entry adds its
     * meaning list. Entries with a null word therefore add meanings under the last header written.
     */
    public static String GeneratePersianBlock(List<PersianSearchResultModel> model, Context context) {
        if (model.size() == 0)
            return "";

        String html = "";
        for (PersianSearchResultModel item : model) {
            if (item.wordDetail.word != null) {
                //for by word
                String selected = "";

                // The favourite check uses word_id in the Persian category, one database query per
                // headed entry.
                if (FDCouchbaseLiteManager.getInstance(context).wordExists(item.wordDetail.word_id, FDWordCategory.Persian(), FDCouchbaseLiteManager.DatabaseType.Favourite, FDCouchbaseLiteManager.getInstance(context).openDatabase()))
                    selected = "selected";

                html += "<header data-id=\"a" + item.detail_id + "\">" +
                        "<div class=\"word\">" + item.wordDetail.word +
                        "<a href=\"#\" id=\"a" + item.detail_id + "\" onclick=\"window.location='fav://persian/" + item.wordDetail.word_id + "'\" class=\"favourite " + selected + "\"></a>" +
                        "</div>" +
                        GeneratePersianPoses(item) +
                        GeneratePersianPhonetic(item) +
                        GeneratePersianSynonymsAntonyms(item.wordDetail.persian_synonyms_antonyms) +
                        "</header>";
                //</for by word>
            }
            //for by sentence
            html += GeneratePersianMeanings(item);
            //</for by sentence>
        }
        return html;
    }

    /**
     * Returns an empty string for a null or empty list. Each item gets a definition line, prefixed
     * by a bold, bracketed part of speech when one exists. Synonyms and Antonyms lines are added
     * only when non-empty. The toggle heading sits inside the ordered list, ahead of the items.
     */
    private static String generateEnglishSynonymsAntonyms(List<EnglishSynonymsAntonymsModel> english_synonyms_antonymsModels) {
        if (english_synonyms_antonymsModels != null && !english_synonyms_antonymsModels.isEmpty()) {
            StringBuilder html = new StringBuilder();
            html.append("<ol class=\"english__synonyms-antonyms js-english__synonyms-antonyms\">");
            html.append("<h4 class=\"js-toggle-synonyms-antonyms\"><span>مشاهده</span> مترادف و متضاد انگلیسی</h4>");
            for (EnglishSynonymsAntonymsModel item : english_synonyms_antonymsModels) {
                html.append("<li>");

                html.append("<div class=\"definition\">");
                if (item.pos != null && !item.pos.isEmpty()) {
                    html.append("<strong>(");
                    html.append(item.pos);
                    html.append(")</strong> ");
                }
                if (item.definitions != null && !item.definitions.isEmpty()) {
                    html.append(item.definitions);
                }
                html.append("</div>");

                if (item.synonyms != null && !item.synonyms.isEmpty()) {
                    html.append("<div class=\"synonyms_antonyms\"><strong>Synonyms:</strong> ");
                    html.append(item.synonyms);
                    html.append("</div>");
                }

                if (item.antonyms != null && !item.antonyms.isEmpty()) {
                    html.append("<div class=\"synonyms_antonyms\"><strong>Antonyms:</strong> ");
                    html.append(item.antonyms);
                    html.append("</div>");
                }

                html.append("</li>");
            }
            html.append("</ol>");
            return html.toString();
        }
        return "";
    }

    /**
     * The tags are joined with no separator and pe_meanings follows directly, e.g. ["n"] and "x"
     * render as "nx" inside the pos div.
     */
    public static String GeneratePersianPoses(PersianSearchResultModel modelPart) {
        if (modelPart.wordDetail.pos.size() == 0)
            return "";

        String html = "";

        html += "<div class=\"pos\">";
        for (String s : modelPart.wordDetail.pos)
            html += s;

        if (modelPart.wordDetail.pe_meanings != null)
            html += modelPart.wordDetail.pe_meanings;

        html += "</div>";
        return html;
    }

    /**
     * A null or empty phonetic string adds nothing, so the phonetic div never appears empty.
     */
    public static String GeneratePersianPhonetic(PersianSearchResultModel modelPart) {
        if (modelPart.wordDetail.phonetics == null || modelPart.wordDetail.phonetics.equals(""))
            return "";

        String html = "";
        html += "<div class=\"phonetic\"><strong>" + modelPart.wordDetail.phonetics + "</strong></div>";
        return html;
    }

    /**
     * Gives the list the id "a" plus detail_id, matching the header's data-id. The collapse rule
     * of more than two sentences matches the English meanings.
     */
    public static String GeneratePersianMeanings(PersianSearchResultModel modelPart) {
        String html = "";

        html += "<ul class=\"translation\" id=\"a" + modelPart.detail_id + "\">";

        if (modelPart.sentences.size() > 2)
            html += "<li class=\"js-definitions is-showing-less\">";
        else
            html += "<li>";

        html += modelPart.meaning + GeneratePrsianSentences(modelPart.sentences) + "</li>" +
                "</ul>";

        return html;
    }

    /**
     * The order is the reverse of GenerateEnglishSentences: Persian first, then English. The same
     * more-than-two rule adds the expand controls.
     */
    public static String GeneratePrsianSentences(List<SentenceModel> senences) {
        if (senences.size() == 0)
            return "";

        String html = "<div class=\"sentences js-sentences\">";

        for (SentenceModel item : senences)
            html += "<ul class=\"result__sentences\">" +
                    "<li>- " + item.persian + "</li>" +
                    "<li>- " + item.english + "</li>" +
                    "</ul>";

        html += "</div>";

        if (senences.size() > 2)
            html += "<div class=\"gradient js-gradient\"></div>" +
                    "<div class=\"more-sentence-wrapper\"><span class=\"more-sentences js-more-sentences\">مشاهده نمونه جمله بیشتر</span></div>";

        return html;
    }

    /**
     * Each entry's synonym_antonym text becomes one list item, without part-of-speech grouping or
     * synonym and antonym labels.
     */
    public static String GeneratePersianSynonymsAntonyms(List<PersianSynonymsAntonyms> model) {
        if (model == null || model.size() == 0)
            return "";

        String html = "";

        html += "<ol class=\"persian__synonyms-antonyms js-persian__synonyms-antonyms\">";
        html += "<h4 class=\"js-toggle-synonyms-antonyms\"><span>مشاهده</span> مترادف و متضاد</h4>";
        for (PersianSynonymsAntonyms item : model)
            html += "<li>" + item.synonym_antonym + "</li>";

        html += "</ol>";

        return html;
    }

    /**
     * Unlike the dictionary pages, this page adds a viewport meta tag and HTML-encodes both the
     * language and the result. String.valueOf turns a null into the text "null". The language
     * becomes a body class next to "translator". The audio links carry no word id or file name.
     */
    public static String GenerateTranslate(TranslateModel translateModel) {
        translateModel.getLanguage();
        return
                "<meta content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0' name='viewport' />" +
                        "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/html/style-results.css\"/>" +
                        "<html>" +
                        "<body class=\"translator " + TextUtils.htmlEncode(String.valueOf(translateModel.getLanguage())) + "\">" +
                        "<header>" +
                        "<div class=\"audios\">" +
                        "<a href=\"#\" onclick=\"window.location='sound-am://'\" class=\"sound-am\"></a>" +
                        "<a href=\"#\" onclick=\"window.location='sound-br://'\" class=\"sound-br\"></a>" +
                        "</div>" +
                        "</header>" +
                        "<div class=\"translate\">" +
                        "<p>" + TextUtils.htmlEncode(String.valueOf(translateModel.getResult())) + "</p>" +
                        "</div>" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/html/general.min.js\"></script>" +
                        "</body>" +
                        "</html>";
    }

    /**
     * The error text is HTML-encoded and rendered with the fixed "english" body class. No script
     * is loaded.
     */
    public static String GenerateTranslateError(String error) {
        return
                "<meta content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0' name='viewport' />" +
                        "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/html/style-results.css\"/>" +
                        "<html>" +
                        "<body class=\"translator english\">" +
                        "<div class=\"translate-loading\">" +
                        "<p>" + TextUtils.htmlEncode(String.valueOf(error)) + "</p>" +
                        "</div>" +
                        "</body>" +
                        "</html>";
    }

    /**
     * A fixed not-found page with Persian guidance lines. It has no viewport tag and no script.
     */
    public static String GenarateNotFound() {
        return
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/html/style-results.css\"/>" +
                        "<html>" +
                        "<body>" +
                        "<section class=\"not-found\">" +
                        "<h2><strong>لغت مورد نظر شما یافت نشد.</strong></h2>" +
                        "<p>- از املای لغت خود اطمینان حاصل نمایید.</p>" +
                        "<p>- شکل ساده‌ی فعل را بدون وند‌ها وارد نمایید.</p>" +
                        "</section>" +
                        "</body>" +
                        "</html>";
    }

    /**
     * A fixed Persian message in the same translate-loading layout as GenerateTranslateError, with
     * no encoding needed because nothing comes from the caller.
     */
    public static String GenerateTranslateRequiersInternet() {
        return
                "<meta content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0' name='viewport' />" +
                        "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/html/style-results.css\"/>" +
                        "<html>" +
                        "<body class=\"translator english\">" +
                        "<div class=\"translate-loading\">" +
                        "<p>جهت استفاده از مترجم متن از اتصال به اینترنت مطمئن شوید.</p>" +
                        "</div>" +
                        "</body>" +
                        "</html>";
    }
}
