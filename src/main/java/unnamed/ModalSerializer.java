/*
 * Converts the modal entity to and from JSON: serialize builds an object holding only type set to
 * modal, and deserialize casts the input to JSONObject, then returns a new ModalTemplate without
 * reading any field.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ModalSerializer implements Serializer, TemplateDeserializer
{

	public EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object oj)
	{
		JSONObject json = (JSONObject)oj;

		return (EntityTemplate)(new ModalTemplate());
	}

	public Object serialize(ParsingContext parsingContext, Object oj2)
	{
		Object json = JsonObjectFactory.create(parsingContext, "type", "modal");
		return (Object)json;
	}
}
