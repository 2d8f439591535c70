/*
 * Returns a new remote or local Converter on every call, and the no-argument form picks remote.
 */
package com.dalrotia.ocg.standard.business.converter.factory;

public class ConverterFactory implements IConverterFactory
{
    public Converter getConverter()
	{
		 return getConverterImpl (true);
	}

	public Converter getConverter(boolean remote)
    {
		return getConverterImpl (remote);
    }

    private static Converter getConverterImpl(boolean remote)
    {
		if (remote)
	    {
			return new ConverterProcessRemote ();
	    }
	
		return new ConverterProcessLocal ();
    }
}
