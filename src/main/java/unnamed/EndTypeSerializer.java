/*
 * Writes a JSON object whose only property is "type" set to "end", using the built-in parsing
 * context. The parser fetched from the shared component is null-checked and not used further.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class EndTypeSerializer implements JSONSerializable, JsonTemplate {
   @Override
   public final JSONObject writeToJSON() {
      EndValueParser value = (EndValueParser)BuiltInParserKt.getBuiltInParserComponent().D9.getValue();
      ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
      value.getClass();
      JSONObject object = new JSONObject();
      JsonPropertyParser.write(builtInParsingContext, object, "type", "end");
      return object;
   }
}
