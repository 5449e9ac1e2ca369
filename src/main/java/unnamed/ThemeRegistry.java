/*
 * Holds twenty-three package-visible pairs of RuleDescriptor and RuleTable slots plus a
 * ResourceRegistry, and exposes the registry through getRegistry. The static initializer runs
 * once, when the class is first initialized, and hands a string array, an empty ResourceRegistry
 * array and a new RegistryCallback to ResourceRegistry.buildFrom.
 */
package unnamed;

public final class ThemeRegistry
{

	/**
	 * The pairs are numbered 0 to 22 and have package access, so other classes in the package read
	 * or set them directly.
	 */
	static RuleDescriptor descriptor0;
	static RuleTable table0;

	static RuleDescriptor descriptor1;
	static RuleTable table1;

	static RuleDescriptor descriptor2;
	static RuleTable table2;
	
	static RuleDescriptor descriptor3;
	static RuleTable table3;
	
	static RuleDescriptor descriptor4;
	static RuleTable table4;
	
	static RuleDescriptor descriptor5;
	static RuleTable table5;
	
	static RuleDescriptor descriptor6;
	static RuleTable table6;
	
	static RuleDescriptor descriptor7;
	static RuleTable table7;

	static RuleDescriptor descriptor8;
	static RuleTable table8;

	static RuleDescriptor descriptor9;
	static RuleTable table9;

	static RuleDescriptor descriptor10;
	static RuleTable table10;
	
	static RuleDescriptor descriptor11;
	static RuleTable table11;
	
	static RuleDescriptor descriptor12;
	static RuleTable table12;
	
	static RuleDescriptor descriptor13;
	static RuleTable table13;
	
	static RuleDescriptor descriptor14;
	static RuleTable table14;
	
	static RuleDescriptor descriptor15;
	static RuleTable table15;
	
	static RuleDescriptor descriptor16;
	static RuleTable table16;

	static RuleDescriptor descriptor17;
	static RuleTable table17;
	
	static RuleDescriptor descriptor18;
	static RuleTable table18;
	
	static RuleDescriptor descriptor19;
	static RuleTable table19;
	
	static RuleDescriptor descriptor20;
	static RuleTable table20;
	
	static RuleDescriptor descriptor21;
	static RuleTable table21;
	
	static RuleDescriptor descriptor22;
	static RuleTable table22;

	static ResourceRegistry registry;

	static
	{
		// The array always has ten entries.
		String[] data =
		{
				"", "", "", "", "", "", "", "", "", ""
		};
		RegistryCallback registryCallback = new RegistryCallback();
		// The zero-length array passes no other registries to build from.
		ResourceRegistry.buildFrom(data, new ResourceRegistry[0], registryCallback);
	}

	/**
	 * Returns the field as it stands; it is null until something assigns it.
	 */
	public static ResourceRegistry getRegistry()
	{
		return registry;
	}
}
