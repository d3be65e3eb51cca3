package model;

public class RankBook {
}
