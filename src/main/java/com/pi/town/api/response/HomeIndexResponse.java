/*
 * Bundles a Banner list with three separate Advertisement lists: bigPics, circlePics and
 * smallPics. Each list is set and read on its own and is null until set.
 */
package com.pi.town.api.response;

import com.pi.town.model.Banner;

import java.util.List;

public class HomeIndexResponse
{
	private List<Banner> banners;

	/**
	 * Advertisement is referenced by its fully qualified name instead of an import. All three
	 * lists share that element type, so which group an item belongs to is decided only by the
	 * field that holds it.
	 */
	private List<com.pi.town.model.Advertisement> bigPics;

	private List<com.pi.town.model.Advertisement> circlePics;

	private List<com.pi.town.model.Advertisement> smallPics;

	public List<Banner> getBanners()
	{
		return banners;
	}

	public List<com.pi.town.model.Advertisement> getBigPics()
	{
		return bigPics;
	}

	public List<com.pi.town.model.Advertisement> getCirclePics()
	{
		return circlePics;
	}

	public List<com.pi.town.model.Advertisement> getSmallPics()
	{
		return smallPics;
	}

	public void setBanners(List<Banner> banners)
	{
		this.banners = banners;
	}

	public void setBigPics(List<com.pi.town.model.Advertisement> bigPics)
	{
		this.bigPics = bigPics;
	}

	public void setCirclePics(List<com.pi.town.model.Advertisement> circlePics)
	{
		this.circlePics = circlePics;
	}

	public void setSmallPics(List<com.pi.town.model.Advertisement> smallPics)
	{
		this.smallPics = smallPics;
	}
}
