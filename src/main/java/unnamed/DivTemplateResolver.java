/*
 * Turns a template into a property value. It checks which of two template kinds it has and hands
 * the template's stored value and the JSON to the matching parser from the service holder. The
 * parser's result is then wrapped in the property type that belongs to that kind. The generic
 * resolve entry point casts its arguments and delegates, so any other template class or
 * non-JSONObject data fails with ClassCastException. Each parser is fetched through getValue on
 * every call.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver implements TemplateResolver {
    public final ServiceHolder provider;

    public DivTemplateResolver(ServiceHolder serviceHolder) {
        this.provider = serviceHolder;
    }

    public final DivProperty resolveTemplate(ParsingContext parsingContext, DivPropertyTemplate template, JSONObject json) throws JSONException {
        if (template instanceof FirstPropertyTemplate) {
            return new DivPropertyA(((FirstPropertyParser) this.provider.firstPropertyParser.getValue()).parse(parsingContext, ((FirstPropertyTemplate) template).value, json));
        }
        if (template instanceof SecondPropertyTemplate) {
            return new DivPropertyB(((SecondPropertyParser) this.provider.secondPropertyParser.getValue()).parse(parsingContext, ((SecondPropertyTemplate) template).value, json));
        }
        // A template of neither kind reaches WhenChecks.noBranchMatched; null comes back only if
        // that call returns instead of throwing.
        WhenChecks.noBranchMatched();
        return null;
    }

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate template, Object data) throws JSONException {
        return resolveTemplate(parsingContext, (DivPropertyTemplate) template, (JSONObject) data);
    }
}
