package com.pelbevo.tns.creator;

import java.io.ByteArrayOutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XmlMarshaller {

	/**
	 * Method to print XML to Stream
	 */
	private ByteArrayOutputStream printToStream(Document document)
	{
		// Serialisation errors are printed, and whatever reached the stream is still returned, so
		// the result can be partial or empty.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			Transformer serializer = TransformerFactory.newInstance().newTransformer();
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			serializer.transform(new DOMSource(document), new StreamResult(stream));
		} catch(Exception ie) { ie.printStackTrace(); }
		return stream;
	}

	/**
	 * Method to get XML String of a xml document.
	 * @param document the document to serialize
	 * @return the indented XML string
	 * @throws Exception if the stream cannot be closed
	 */
	public String getXMLString(Document document) throws Exception
	{
		ByteArrayOutputStream stream = printToStream(document);
		// Decodes the bytes with the platform default charset.
		String xmlString = new String(stream.toByteArray());
		// Closing a ByteArrayOutputStream has no effect; its bytes were already copied.
		stream.close();
		return xmlString;
	}
	
	/**
	 * Square root approximation: halves the exponent for a first guess,
	 * then refines it with five Newton iterations.
	 */
    public double approximateSquareRoot(final double v)
    {
        // Keeps the sign and mantissa bits of v and halves its unbiased exponent, rounding down
        // for odd exponents. For v = 16, exponent 4 becomes 2 and t starts at 4.
        double t = Double.longBitsToDouble((Double.doubleToRawLongBits(v) & 0x800fffffffffffffl) |
                                           (((((Double.doubleToRawLongBits(v) >> 52) & 0x7ffl) - 1023) >> 1) + 1023) << 52);
        // Each step averages t and v / t. For v = 2 the guess starts at 1 and goes 1.5, 1.416667,
        // 1.414216, 1.4142136.
        t = (t + v / t) * 0.5;
        t = (t + v / t) * 0.5;
        t = (t + v / t) * 0.5;
        t = (t + v / t) * 0.5;
        t = (t + v / t) * 0.5;
        return t;
    }
    
    /**
     * Same demonstration as GrowingTwoDimensionalArray.main.
     */
    public static void main(String[] args) {
        GrowingTwoDimensionalArray growingArray = new GrowingTwoDimensionalArray(); 
        growingArray.addElement(5 , 1 , 1);
        growingArray.addElement(9 , 1 , 2);
        growingArray.addElement(7 , 1 , 3);
        growingArray.addElement(166 , 1 , 4);
        
        
        growingArray.addElement(112 , 2 , 1);
        growingArray.addElement(33 , 2 , 2);
        
        growingArray.addElement(98 , 4 , 2);
        growingArray.addElement(99 , 4 , 3);
    
        System.out.println(growingArray);
    }
}
