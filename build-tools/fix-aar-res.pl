#!/usr/bin/perl
# Rewrites an unpacked AAR's res/ folder in place so that aapt v1 accepts what
# the library's authors fed to aapt2:
#   values: <id name="x"/>                      -> <item type="id" name="x"/>   (aapt: "Found tag id where item is expected")
#   values: <attr format="f" name="android:x"/> -> <attr name="android:x"/>     (aapt: "Attribute "android:x" has already been defined")
#   values: <macro name="m">v</macro>           -> removed; every @macro/m becomes v (aapt: "Found tag macro where item is expected")
#   values: <dimen name="d">30%</dimen>         -> <item name="d" type="dimen" format="fraction">30%</item> (aapt: "Fraction types not allowed")
#   values: <attr name="android:lStar"/>         -> removed (API 31; the framework res here is API 29)
#   other xml: "@id/x" (forward reference)      -> "@+id/x"                     (aapt: "No resource found that matches the given name")
# Usage: fix-aar-res.pl <res folder>
use strict;
use warnings;
use File::Find;

my $res = shift or die "usage: $0 <res folder>\n";
my @files;
find(sub { push @files, $File::Find::name if /\.xml$/ && -f $_ }, $res);

sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
sub spew  { open my $f, '>', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }

my %macro;
for my $file (grep { m{/values[^/]*/[^/]+$} } @files) {
    my $s = slurp($file);
    while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2 }
}
# a macro may name another macro
for (1 .. 5) {
    for my $k (keys %macro) { $macro{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge }
}

for my $file (@files) {
    my $s = slurp($file);
    my $orig = $s;
    if ($file =~ m{/values[^/]*/[^/]+$}) {
        $s =~ s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
        $s =~ s{<id\s+name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;
        $s =~ s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g;
        $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        $s =~ s{[ \t]*<attr\s+name="android:lStar"\s*/>[ \t]*\n?}{}g;
        $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}gs;
    } else {
        $s =~ s{"\@id/}{"\@+id/}g;
    }
    $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge if %macro;
    spew($file, $s) if $s ne $orig;
}
