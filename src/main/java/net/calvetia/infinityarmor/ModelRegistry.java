/*
 * Loads the armor, shield, sword and trident OBJ models and turns their group objects into
 * ready-to-render pieces held in static collections. register splits the infinity and netherite
 * armor into head, chest, legs and feet pieces by group name. It also pulls each gem and weapon
 * out as its own piece, and normalizes every piece through a correction method that flips y and z,
 * moves the origin to the top centre of its bounding box and rescales it. The two static full
 * models are instead normalized in place to a fixed height with fixed offsets. The part lists stay
 * empty until register has run.
 */
package net.calvetia.infinityarmor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import net.calvetia.ia.client.model.obj.Face;
import net.calvetia.ia.client.model.obj.GroupObject;
import net.calvetia.ia.client.model.obj.Vertex;
import net.calvetia.ia.client.model.obj.WavefrontObject;

public class ModelRegistry
{
	/**
	 * Keyed by the name passed to a correction method; the value is the bounding-box height after
	 * scaling, e.g. 2.25 for fullinfinity.
	 */
	public static Map<String, Float> sizes = new HashMap<>();//measures length of model along y axis which is up/down
	
	/**
	 * Loaded when the class initializes; register later flips, scales and renames this object's
	 * groups in place, while the per-part lists come from separate loads of the same file.
	 */
	public static WavefrontObject infinityarmor = new WavefrontObject(new ResourceLocation("infinityarmor", "models/infinityarmor.obj"));
	public static WavefrontObject netheritearmor = new WavefrontObject(new ResourceLocation("infinityarmor", "models/netheritearmor.obj"));
	
	/**
	 * Filled by register; a second call would append the groups again and flip the static full
	 * models a second time.
	 */
	public static Collection<GroupObject> head = new ArrayList<>();
	public static Collection<GroupObject> chest = new ArrayList<>();
	public static Collection<GroupObject> legs = new ArrayList<>();
	public static Collection<GroupObject> feet = new ArrayList<>();
	
	public static Collection<GroupObject> purplegem = new ArrayList<>();
	public static Collection<GroupObject> bluegem = new ArrayList<>();
	public static Collection<GroupObject> greengem = new ArrayList<>();
	public static Collection<GroupObject> redgem = new ArrayList<>();
	public static Collection<GroupObject> orangegem = new ArrayList<>();
	public static Collection<GroupObject> yellowgem = new ArrayList<>();
	public static Collection<GroupObject> chaosgem = new ArrayList<>();
	public static Collection<GroupObject> rainbowgems = new ArrayList<>();
	
	public static Collection<GroupObject> netheritehead = new ArrayList<>();
	public static Collection<GroupObject> netheritechest = new ArrayList<>();
	public static Collection<GroupObject> netheritelegs = new ArrayList<>();
	public static Collection<GroupObject> netheritefeet = new ArrayList<>();
	
	/**
	 * register replaces these four with the loaded models' own group collections, so the initial
	 * empty lists are only seen before it runs.
	 */
	public static Collection<GroupObject> netheriteshield = new ArrayList<>();
	public static Collection<GroupObject> netheritesword = new ArrayList<>();
	public static Collection<GroupObject> infinitytrident = new ArrayList<>();
	public static Collection<GroupObject> infinityshield = new ArrayList<>();
	
	//NOTE: gem group names get a body part prefix (ex. Chest:Bluegem) so they get sorted into the matching part
	public static void register()
	{
		Collection<GroupObject> all = new ArrayList<>();
	
		//adjust & segmentize into parts of player
		all.addAll(new WavefrontObject(new ResourceLocation("infinityarmor", "models/infinityarmor.obj")).groupObjects);
		for(GroupObject go : all)
		{
			// Cuts the name at the first '_Cube.' and drops '.002'; e.g. 'Bluegem.002_Cube.005'
			// becomes 'Bluegem', so the exact gem names below can match.
			if(go.name.contains("_Cube."))
				go.name = go.name.substring(0, go.name.indexOf("_Cube.")).replace(".002", "");
			// Example: GreenGem becomes Head:GreenGem and OrangeGem becomes LeftLeg:OrangeGem, so
			// they end up in head and legs; these name checks ignore case.
			if(go.name.equalsIgnoreCase("Bluegem"))
				go.name = "Chest:"+go.name;
			else if(go.name.equalsIgnoreCase("PurpleGem"))
				go.name = "Chest:"+go.name;
			else if(go.name.equalsIgnoreCase("GreenGem"))
				go.name = "Head:"+go.name;
			else if(go.name.equalsIgnoreCase("OrangeGem"))
				go.name = "LeftLeg:"+go.name;
			else if(go.name.equalsIgnoreCase("RedGem"))
				go.name = "RightLeg:"+go.name;
			else if(go.name.equalsIgnoreCase("RainbowGems"))
				go.name = "Chest:"+go.name;
		}
		for(GroupObject go : all)
		{	
			// Order matters: Head is tested first. Any group matching none of Head, LeftLeg,
			// RightLeg or Feet falls to chest, including the Chest-prefixed gems. These tests are
			// case-sensitive substring checks.
			if(go.name.contains("Head"))
				head.add(go);
			else if(go.name.contains("LeftLeg") || go.name.contains("RightLeg"))
				legs.add(go);
			else if(go.name.contains("Feet"))
				feet.add(go);
			else
				chest.add(go);
		}
		// Each part gets its own centre and top and is sized so that its largest dimension is 1,
		// so parts are positioned relative to themselves rather than to the whole body.
		correctModelOriginBoth("head", head, 1D);
		correctModelOriginBoth("chest", chest, 1D);
		correctModelOriginBoth("legs", legs, 1D);
		correctModelOriginBoth("feet", feet, 1D);
		all.clear();
		
		//extract, adjust & combine into items besides player, must be refreshed due to alter operations
		all.addAll(new WavefrontObject(new ResourceLocation("infinityarmor", "models/infinityarmor.obj")).groupObjects);
		for(GroupObject go : all)
		{
			if(go.name.contains("_Cube."))
				go.name = go.name.substring(0, go.name.indexOf("_Cube.")).replace(".002", "");
			// Exact names, in any case, pick each gem into its own list; the other groups of this
			// load are not kept.
			if(go.name.equalsIgnoreCase("Bluegem"))
				bluegem.add(go);
			else if(go.name.equalsIgnoreCase("PurpleGem"))
				purplegem.add(go);
			else if(go.name.equalsIgnoreCase("GreenGem"))
				greengem.add(go);
			else if(go.name.equalsIgnoreCase("OrangeGem"))
				orangegem.add(go);
			else if(go.name.equalsIgnoreCase("RedGem"))
				redgem.add(go);
			else if(go.name.equalsIgnoreCase("RainbowGems"))
				rainbowgems.add(go);
		}
		correctModelOriginBoth("bluegem", bluegem, 1D);
		correctModelOriginBoth("purplegem", purplegem, 1D);
		correctModelOriginBoth("greengem", greengem, 1D);
		correctModelOriginBoth("orangegem", orangegem, 1D);
		correctModelOriginBoth("redgem", redgem, 1D);
		correctModelOriginBoth("rainbowgems", rainbowgems, 1D);
		
		// Normalized to a height of 2.25 rather than to its largest dimension, then lifted by 1.6
		// and shifted by -0.07 on z, acting on the static model's own groups.
		correctModelOrigin("fullinfinity", infinityarmor.groupObjects, 2.25, 1.6, -0.07);
		
		//apply the same part prefixes to the full model
		for(GroupObject go : infinityarmor.groupObjects)
		{	
			// Renamed after the geometry pass, which ignores names, so the full model's groups
			// carry the same part prefixes as the split parts.
			if(go.name.contains("_Cube."))
				go.name = go.name.substring(0, go.name.indexOf("_Cube.")).replace(".002", "");
			if(go.name.equalsIgnoreCase("Bluegem"))
				go.name = "Chest:"+go.name;
			else if(go.name.equalsIgnoreCase("PurpleGem"))
				go.name = "Chest:"+go.name;
			else if(go.name.equalsIgnoreCase("GreenGem"))
				go.name = "Head:"+go.name;
			else if(go.name.equalsIgnoreCase("OrangeGem"))
				go.name = "LeftLeg:"+go.name;
			else if(go.name.equalsIgnoreCase("RedGem"))
				go.name = "RightLeg:"+go.name;
			else if(go.name.equalsIgnoreCase("RainbowGems"))
				go.name = "Chest:"+go.name;
		}
		
		
		//
		// NETHERITE ARMOR SETUP & STUFF
		//
		
		//adjust & segmentize into parts of player
		all = new ArrayList<>();
		all.addAll(new WavefrontObject(new ResourceLocation("infinityarmor", "models/netheritearmor.obj")).groupObjects);
		// The same trim and gem prefixing as for the infinity model; only groups with those exact
		// gem names receive a prefix.
		for(GroupObject go : all)
		{
			if(go.name.contains("_Cube."))
				go.name = go.name.substring(0, go.name.indexOf("_Cube.")).replace(".002", "");
			if(go.name.equalsIgnoreCase("Bluegem"))
				go.name = "Chest:"+go.name;
			else if(go.name.equalsIgnoreCase("PurpleGem"))
				go.name = "Chest:"+go.name;
			else if(go.name.equalsIgnoreCase("GreenGem"))
				go.name = "Head:"+go.name;
			else if(go.name.equalsIgnoreCase("OrangeGem"))
				go.name = "LeftLeg:"+go.name;
			else if(go.name.equalsIgnoreCase("RedGem"))
				go.name = "RightLeg:"+go.name;
			else if(go.name.equalsIgnoreCase("RainbowGems"))
				go.name = "Chest:"+go.name;
		}
		for(GroupObject go : all)
		{
			// Drops a leading 'Cube.' chunk up to the first underscore, e.g. 'Cube.003_LeftFoot'
			// becomes 'LeftFoot'; with no underscore indexOf gives -1, so substring(0) keeps the
			// whole name.
			if(go.name.startsWith("Cube."))
				go.name = go.name.substring(go.name.indexOf("_")+1);
			// Maps this model's names onto the words the sort tests: Helmet becomes Head, and
			// LeftFoot becomes FeetLeft so that contains("Feet") catches it.
			go.name = go.name.replace("Helmet", "Head").replace("LeftFoot", "FeetLeft").replace("RightFoot", "FeetRight");
			
			if(go.name.contains("Head"))
				netheritehead.add(go);
			else if(go.name.contains("LeftLeg") || go.name.contains("RightLeg"))
				netheritelegs.add(go);
			else if(go.name.contains("Feet"))
				netheritefeet.add(go);
			else
				netheritechest.add(go);
		}
		// These reuse the keys head, chest, legs and feet, so the sizes entries written for the
		// infinity parts are replaced with the netherite values.
		correctModelOriginBoth("head", netheritehead, 1D);
		correctModelOriginBoth("chest", netheritechest, 1D);
		correctModelOriginBoth("legs", netheritelegs, 1D);
		correctModelOriginBoth("feet", netheritefeet, 1D);
		
		// Height 2.37 instead of 2.25 and a +0.03 z shift, with the same 1.6 lift.
		correctModelOrigin("fullnetherite", netheritearmor.groupObjects, 2.37, 1.6, 0.03);
		// Only the Cube. and Helmet/Foot renames are applied to the full netherite model; there is
		// no '_Cube.' trim or gem prefix.
		for(GroupObject go : netheritearmor.groupObjects)
		{
			if(go.name.startsWith("Cube."))
				go.name = go.name.substring(go.name.indexOf("_")+1);
			go.name = go.name.replace("Helmet", "Head").replace("LeftFoot", "FeetLeft").replace("RightFoot", "FeetRight");
		}
		
		//extract, adjust & combine into items besides player, must be refreshed due to alter operations
		
		//shield
		netheriteshield = new WavefrontObject(new ResourceLocation("infinityarmor", "models/netheriteshield.obj")).groupObjects;
		// Each weapon is normalized as one piece, so its largest dimension becomes 1.
		correctModelOriginBoth("netheriteshield", netheriteshield, 1D);
		
		netheritesword = new WavefrontObject(new ResourceLocation("infinityarmor", "models/netheritesword.obj")).groupObjects;
		correctModelOriginBoth("netheritesword", netheritesword, 1D);
		
		infinitytrident = new WavefrontObject(new ResourceLocation("infinityarmor", "models/infinitytrident.obj")).groupObjects;
		correctModelOriginBoth("infinitytrident", infinitytrident, 1D);
		
		infinityshield = new WavefrontObject(new ResourceLocation("infinityarmor", "models/infinityshield.obj")).groupObjects;
		correctModelOriginBoth("infinityshield", infinityshield, 1D);
		
		// A second trident load, since the groups above have already been flipped and scaled; only
		// the ChaosGem group is kept and normalized on its own.
		for(GroupObject go : new WavefrontObject(new ResourceLocation("infinityarmor", "models/infinitytrident.obj")).groupObjects)
			if(go.name.equalsIgnoreCase("ChaosGem"))
				chaosgem.add(go);
		correctModelOriginBoth("chaosgem", chaosgem, 1D);
		
		// contains("yellow") is case-sensitive, unlike the equalsIgnoreCase checks used for the
		// other gems.
		for(GroupObject go : new WavefrontObject(new ResourceLocation("infinityarmor", "models/infinityshield.obj")).groupObjects)
			if(go.name.contains("yellow"))
				yellowgem.add(go);
		correctModelOriginBoth("yellowgem", yellowgem, 1D);

	}
	
	/**
	 * Flips y and z of every vertex and face normal once, then puts the origin at the x/z centre
	 * and the top of the y range, and scales uniformly so the largest box dimension equals size; a
	 * size of 0 or less keeps scale 1. Worked: after the flip, x in [-2,2], y in [-10,-2], z in
	 * [1,3] give width 4, height 8, length 2 and scale 1/8. Vertex (2,-2,3) becomes
	 * (0.25,0,0.125), y ends in [-1,0], and sizes gets 8/8=1.
	 */
	private static void correctModelOriginBoth(String name, Collection<GroupObject> model, double size)
	{
	    // Holds faces and vertices together; membership stops a vertex shared by several faces
	    // from being flipped twice, which would undo the flip.
	    Set checked = new HashSet();
		double[] min = {1000, 1000, 1000};
		double[] max = {-1000, -1000, -1000};

		for(GroupObject go : model) for(Face face : go.faces)
	    if(checked.add(face))
		{
			for(Vertex vert : face.vertices)
	        if(checked.add(vert))
	        {
	            vert.y *= -1;
	            vert.z *= -1;
	        }
			
		    face.faceNormal.y *= -1;
		    face.faceNormal.z *= -1;
	    }
		// Cleared so the translate pass can dedupe vertices afresh; otherwise every vertex would
		// already be present and none would move.
		checked.clear();
	    
	    // Bounds are taken over every face's vertices without dedupe, since repeats cannot change
	    // a min or max.
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.x < min[0]) 
	        	min[0] = vert.x;
	        if(vert.x > max[0]) 
	        	max[0] = vert.x;
	    }
	    
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.y < min[1]) 
	        	min[1] = vert.y;
	        if(vert.y > max[1]) 
	        	max[1] = vert.y;
	    }
	    
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.z < min[2]) 
	        	min[2] = vert.z;
	        if(vert.z > max[2]) 
	        	max[2] = vert.z;
	    }
	           
	    double width = (max[0]-min[0]), height = (max[1]-min[1]), length = (max[2]-min[2]);
	    double scale = 1D;
	    if(size > 0D)
	    	scale = size/(Math.max(length, Math.max(height, width)));
	    	
	    // Stores the scaled height, so with size 1 the entry is 1 only when height is the largest
	    // dimension.
	    sizes.put(name, (float)(height*scale));
	    
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices) if(checked.add(vert))
	    {	
	    	vert.x = (float)(vert.x-(min[0] + width/2D));
	        vert.y = (float)(vert.y-max[1]);
	        vert.z = (float)(vert.z-(min[2] + length/2D));
	           
	        vert.x = (float)(vert.x*scale);
	        vert.y = (float)(vert.y*scale);
	        vert.z = (float)(vert.z*scale);
	    }
	}
	
	/**
	 * Same flip and top-centre origin as correctModelOriginBoth, but the scale fits the height
	 * alone to size, so for a non-zero height sizes receives size up to rounding. Worked for
	 * fullinfinity: y spans [-2.25, 0] after scaling, then [-0.65, 1.6] after the 1.6 lift.
	 */
	private static void correctModelOrigin(String name, Collection<GroupObject> model, double size, double yoffset, double zoffset)
	{
	    Set checked = new HashSet();
		double[] min = {1000, 1000, 1000};
		double[] max = {-1000, -1000, -1000};

		for(GroupObject go : model) for(Face face : go.faces)
	    if(checked.add(face))
		{
			for(Vertex vert : face.vertices)
	        if(checked.add(vert))
	        {
	            vert.y *= -1;
	            vert.z *= -1;
	        }
			
		    face.faceNormal.y *= -1;
		    face.faceNormal.z *= -1;
	    }
		checked.clear();
	    
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.x < min[0]) 
	        	min[0] = vert.x;
	        if(vert.x > max[0]) 
	        	max[0] = vert.x;
	    }
	    
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.y < min[1]) 
	        	min[1] = vert.y;
	        if(vert.y > max[1]) 
	        	max[1] = vert.y;
	    }
	    
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.z < min[2]) 
	        	min[2] = vert.z;
	        if(vert.z > max[2]) 
	        	max[2] = vert.z;
	    }
	           
	    double width = (max[0]-min[0]), height = (max[1]-min[1]), length = (max[2]-min[2]);
	    double scale = 1D;
	    if(size > 0D)
	    	scale = size/height;
	    	
	    sizes.put(name, (float)(height*scale));
	    
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices) if(checked.add(vert))
	    {	
	    	//center on x/z, top at y=0, then scale and offset
	    	vert.x = (float)(vert.x-(min[0] + width/2D));
	        vert.y = (float)(vert.y-max[1]);
	        vert.z = (float)(vert.z-(min[2] + length/2D));
	           
	        vert.x = (float)(vert.x*scale);
	        vert.y = (float)(vert.y*scale);
	        vert.z = (float)(vert.z*scale);
	           
	        // Added after scaling, so the offsets are in final units and are not themselves
	        // scaled.
	        vert.y += yoffset;
	        vert.z += zoffset;
	    }
	}
	
	/**
	 * Centres on x/z and puts the top at y=0 without flipping or scaling, and records nothing in
	 * sizes. The box is measured only over groups whose name lacks 'weapon', yet every group moves
	 * by the same offset, so a weapon keeps its place relative to the body.
	 */
	private static void correctModelOrigin(Collection<GroupObject> model)
	{
	    Set checked = new HashSet();
		double[] min = {1000, 1000, 1000};
		double[] max = {-1000, -1000, -1000};
	    
	    for(GroupObject go : model)
	    if(!go.name.contains("weapon"))
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.x < min[0]) 
	        	min[0] = vert.x;
	        if(vert.x > max[0]) 
	        	max[0] = vert.x;
	    }
	    
	    for(GroupObject go : model)
	    if(!go.name.contains("weapon"))
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.y < min[1]) 
	        	min[1] = vert.y;
	        if(vert.y > max[1]) 
	        	max[1] = vert.y;
	    }
	    
	    for(GroupObject go : model)
	    if(!go.name.contains("weapon"))
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices)
	    {
	        if(vert.z < min[2]) 
	        	min[2] = vert.z;
	        if(vert.z > max[2]) 
	        	max[2] = vert.z;
	    }
	           
	    double width = (max[0]-min[0]), length = (max[2]-min[2]);
	    
	    for(GroupObject go : model)
	    for(Face face : go.faces)
	    for(Vertex vert : face.vertices) if(checked.add(vert))
	    {	
	    	//center on x/z, top at y=0
	    	vert.x = (float)(vert.x-(min[0] + width/2D));
	        vert.y = (float)(vert.y-max[1]);
	        vert.z = (float)(vert.z-(min[2] + length/2D));
	    }
	}
}
