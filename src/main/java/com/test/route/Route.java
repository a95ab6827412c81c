/*
 * Defines Camel routes in context "contextA". Files from the inputs folder first get destination
 * URIs stored in ROUTE_* headers by direct:setHeaders, pass through ProcessA, and are then routed
 * by an XPath test on the order type to a file folder or a message queue. A second pipeline sends
 * files from inputs2 through the ProcessB bean and writes the result to outputs2.
 */
package com.test.route;

import com.test.bean.ProcessA;

import javax.inject.Inject;

import org.apache.camel.Endpoint;
import org.apache.camel.LoggingLevel;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.cdi.ContextName;
import org.apache.camel.cdi.Uri;
import org.apache.camel.dataformat.xmljson.XmlJsonDataFormat;

@ContextName(value = "contextA")
public class Route extends RouteBuilder {

	@Inject
	@ContextName("contextA")
	@Uri("file:C:/WEB/RECORDS/inputs3")
	Endpoint in;

	@Inject
	@ContextName("contextA")
	@Uri("log:out")
	Endpoint out;

	public void configure() throws Exception {

		XmlJsonDataFormat xmlJsonFormat = new XmlJsonDataFormat();
		
		
		// direct:setHeaders must run before the choice, because every toD below reads its target
		// URI from those headers.
		from("file:C:/WEB/RECORDS/inputs")
		.to("direct:setHeaders")	
		.log(LoggingLevel.INFO, "com.pruebas", "Contenido ==> ${body}")
		.process(new ProcessA())
		.log("Headers TYPE => ${headers.TYPE}")
		.choice()
			.when().xpath("/orders[(contains(type,'A'))]")
				.toD("${header.ROUTE_A}")
				.to("direct:splitterTest")
				.log("WHEN | Correct ROUTE A")
			.when().xpath("/orders[(contains(type,'B'))]")
				.toD("${header.ROUTE_B}")
				.setBody(simple("{\r\n" + 
		                "\t\"_id\" : \"1\",\r\n" + 
		                "\t\"value\" : \"5.00\",\r\n" + 
		                "\t\"tax\" : \"0.50\",\r\n" +
		                "\t\"description\" : \"Sample Text\"\r\n" + 
		                "}"))
		        .log("Body Transform ==> ${body}")
				.log("${body}")
				.log("${body.class}")
				.log("WHEN | Correct ROUTE B")
			.when().xpath("/orders[(contains(type,'C'))]")
			.toD("${header.ROUTE_C}")
			.marshal(xmlJsonFormat)
			.log("Body Transform JSON  ==> ${body}")
			.unmarshal(xmlJsonFormat)
			.log("Body Transform XML ==> ${body}")
			.log("WHEN | Correct ROUTE C")
			.otherwise()
			.log("OTHERWISE QUEUE")
			.toD("${header.ROUTE_D}");
		
		
		// The headers are constants, so every file gets the same four destinations;
		// fileExist=Append adds each message to one file instead of overwriting it.
		from("direct:setHeaders")
		.setHeader("ROUTE_A", constant("file:C:/WEB/RECORDS/outputs/FILE_A?fileExist=Append"))
		.setHeader("ROUTE_B", constant("file:C:/WEB/RECORDS/outputs/FILE_B?fileExist=Append"))
		.setHeader("ROUTE_C", constant("file:C:/WEB/RECORDS/outputs/FILE_C?fileExist=Append"))
		.setHeader("ROUTE_D", constant("activemq:outputReception"));
		
		// Takes the second child of orders and splits it on /items/order, so that child is
		// expected to be an items element; each order is logged as its own exchange.
		from("direct:splitterTest")
			.log("Body Route => ${body}")
			.setBody(xpath("/orders/*[2]"))
			.log("Body Route Splitter => ${body}")
			.split(xpath("/items/order"))
			.log("Split Body => ${body}");
		
		
		//--------------- BEAN TESTs
		from("file:C:/WEB/RECORDS/inputs2")
				.routeId("test")
				.log("BODY INPUTS 2 ==> ${body}")
				.to("bean://ProcessB?method=processTax2")
				.to("direct:testInputs2");
		
		// Writes whatever body ProcessB.processTax2 returned.
		from("direct:testInputs2")
				.log("TEST INPUTS 2")
				.to("file:C:/WEB/RECORDS/outputs2");

	}
}
